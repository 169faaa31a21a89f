/*
 * Holds one atlas page's image file and texture settings as read by AtlasParser; TextureAtlas
 * turns each into a Texture with these filters and wraps.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public final class PageInfo {

    public final FileHandle file;
    public final boolean useMipMaps;
    public final Pixmap.Format format;
    public final Texture.TextureFilter minFilter;
    public final Texture.TextureFilter magFilter;
    public final Texture.TextureWrap uWrap;
    public final Texture.TextureWrap vWrap;
    /**
     * The only mutable field: if it is set before TextureAtlas.loadRegions runs, that texture is
     * reused instead of loading file.
     */
    public Texture texture;
    
    public PageInfo(FileHandle file, boolean useMipMaps, Pixmap.Format format, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter, Texture.TextureWrap uWrap, Texture.TextureWrap vWrap)
    {
        this.file = file;
        this.useMipMaps = useMipMaps;
        this.format = format;
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.uWrap = uWrap;
        this.vWrap = vWrap;
    }
}
