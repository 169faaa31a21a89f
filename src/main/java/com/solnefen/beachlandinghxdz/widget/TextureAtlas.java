/*
 * Holds the textures and named regions of one atlas. The String constructor resolves an internal
 * pack file and its directory, and AtlasParser reads them. loadRegions then makes one texture per
 * page and one ItemImage per region entry for findRegion to search. The static line readers, the
 * shared tupleValues buffer and the Android context used during parsing also live here; dispose
 * releases the page textures.
 */
package com.solnefen.beachlandinghxdz.widget;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

public class TextureAtlas implements Disposable
{

    /**
     * A set, so each page texture is held and disposed only once.
     */
    private final HashSet textures;
    private final Array regions;

    public TextureAtlas()
    {
        this.textures = new HashSet(4);
        this.regions = new Array();
    }

    /**
     * Linear scan; with duplicate names the lowest-index region wins, since regions keep the
     * parser's sorted order. A missing name gives null.
     */
    public final ItemImage findRegion(String name)
    {
        int i = 0; for (int n = this.regions.size; i < n; ++i) {
            if (((ItemImage)this.regions.get(i)).name.equals(name)) {
                return ((ItemImage)this.regions.get(i));
            }
        }
        return null;
    }

    public TextureAtlas(String internalPackFile) {
        // Page images are looked up in the pack file's own directory by the constructor chain
        // below.
        this(Gdx.files.internal(internalPackFile));
    }

    private TextureAtlas(AtlasParser data)
    {
        this.textures = new HashSet(4);
        this.regions = new Array();
        loadRegions(data);
    }

    private TextureAtlas(FileHandle packFile, FileHandle imagesDir, byte fish) {
        this(new AtlasParser(packFile, imagesDir));
    }

    private TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        this(packFile, imagesDir, (byte)0);
    }

    private TextureAtlas(FileHandle internalPackFile) {
        this(internalPackFile, internalPackFile.parent());
    }

    private void loadRegions(AtlasParser data) {
        ObjectMap pageToTexture = new ObjectMap();

        Iterator iterator = data.pages.iterator();
        while (iterator.hasNext())
        {
            PageInfo page = (PageInfo)iterator.next();
            Texture texture = null;
            // A texture already on the page is reused; filter and wrap are applied in both cases.
            if (page.texture == null)
            {
                texture = new Texture(page.file, page.format, page.useMipMaps);
	            texture.setFilter(page.minFilter, page.magFilter);
	            texture.setWrap(page.uWrap, page.vWrap);
            }
            else {
                texture = page.texture;
                texture.setFilter(page.minFilter, page.magFilter);
	            texture.setWrap(page.uWrap, page.vWrap);
            }
            
            this.textures.add(texture);
            pageToTexture.put(page, texture);
        }

        iterator = data.regions.iterator();
        while (iterator.hasNext())
        {
        	RegionEntry region = (RegionEntry)iterator.next();
            int width = region.width;
            int height = region.height;
            
            // Rotated regions lie turned on the page, so width and height swap: a 30 by 50 entry
            // is cut as 50 by 30.
            ItemImage atlasRegion = new ItemImage((Texture)pageToTexture.get(region.page), region.left, region.top, region.rotate ? height : width, region.rotate ? width : height);
            
            atlasRegion.index = region.index;
            atlasRegion.name = region.name;
            atlasRegion.offsetX = region.offsetX;
            atlasRegion.offsetY = region.offsetY;
            atlasRegion.originalWidth = region.originalWidth;
            atlasRegion.originalHeight = region.originalHeight;
            atlasRegion.rotated = region.rotate;
            atlasRegion.splits = region.splits;
            atlasRegion.pads = region.pads;
            
            // Flipped entries are mirrored vertically, which also recomputes offsetY.
            if(region.flip)
            	atlasRegion.flip(false, true);
            this.regions.add(atlasRegion);
        }
    }

    /**
     * Returns the trimmed text after the first colon of the next line, so format: RGBA8888 gives
     * RGBA8888. It throws at end of input or when the line has no colon.
     */
    static String readValue(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        if (line == null) throw new GdxRuntimeException("line is null: ");
        int colon = line.indexOf(':');
        if (colon == -1) throw new GdxRuntimeException("Invalid line: " + line);
        return line.substring(colon + 1).trim();
    }

    /**
     * AtlasParser writes and locates cached page images through this context; set it with
     * setContext before any atlas is loaded.
     */
    public static Context appContext = null;
    
    public static void setContext(Context context)
    {
    	appContext = context;
    }
    
    /**
     * Shared by every readTuple call and overwritten by each; slots past the returned count keep
     * values from earlier lines.
     */
    static final String[] tupleValues = new String[4];

    /**
     * Splits the text after the colon at up to three commas. For example, size: 30, 50 fills slots
     * 0 and 1 and returns 2, and split: 1, 2, 3, 4 fills all four and returns 4. A line with no
     * comma throws.
     */
    static int readTuple(BufferedReader reader)
            throws IOException
    {
        String line = reader.readLine();
        if (line == null) throw new GdxRuntimeException("line is null");
        int colon = line.indexOf(':');
        if (colon == -1) throw new GdxRuntimeException("Invalid line: " + line);
        int i = 0;
        int lastMatch = colon + 1;
        for (; i < 3; ++i) {
            int comma = line.indexOf(',', lastMatch);
            if (comma == -1) {
                if (i == 0) throw new GdxRuntimeException("Invalid line: " + line);
                break;
            }
            tupleValues[i] = line.substring(lastMatch, comma).trim();
            lastMatch = comma + 1;
        }
        tupleValues[i] = line.substring(lastMatch).trim();
        return i + 1;
    }

    public void dispose()
    {
        // A later call finds the set empty and returns, so no texture is disposed twice.
        if ((this.textures == null) || (this.textures.isEmpty())) {
            return;
        }
        Texture texture = null;
        Iterator iterator = this.textures.iterator();

        while (iterator.hasNext()) {
            texture = (Texture)iterator.next();
            if (texture != null) texture.dispose();
        }
        this.textures.clear();
    }

    static final Comparator regionOrder = new RegionIndexComparator();
}
