/*
 * Plugs TextureAtlas into an AssetManager as a synchronous loader with no dependencies, so the
 * whole atlas is built in one step.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class AtlasLoader extends SynchronousAssetLoader {
    public AtlasLoader(FileHandleResolver resolver) {super(resolver);}

    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {return null;}

    /**
     * Builds the atlas from fileName, which the TextureAtlas String constructor resolves as an
     * internal file.
     */
    public final Object load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {return new TextureAtlas(fileName);}
}
