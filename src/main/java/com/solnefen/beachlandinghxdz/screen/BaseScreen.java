/*
 * Abstract libGDX Screen base; subclasses call super.init() before loading their own resources.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen {
    private boolean initialized = false;

    public void init() {
        if (!initialized)
            initialized = true;
    }
}
