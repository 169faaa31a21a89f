/*
 * A texture region that also carries the pack data TextureAtlas copies in, so flipping can keep
 * trim offsets consistent with the original image size.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ItemImage extends TextureRegion
{
    public String name;
    public int index;
    
    public float offsetX;
    public float offsetY;
    
    public int packedHeight;
    
    public int packedWidth;
    
    public int originalWidth;
    
    public int originalHeight;
    
    public boolean rotated;
    
    public int[] splits;
    
    public int[] pads;

    public ItemImage(Texture texture, int x, int y, int width, int height)
    {
        super(texture, x, y, width, height);
        this.packedWidth = width;
        this.packedHeight = height;
    }

    public final void flip(boolean x, boolean y)
    {
        super.flip(x, y);

        if (x)
        {
            // Mirrors the offset to the other side: originalWidth 100, offsetX 10 and packedWidth
            // 60 give 30. Rotated regions use packedHeight here, since their packed sizes are
            // swapped.
            this.offsetX = (this.originalWidth - this.offsetX - (this.rotated ? this.packedHeight : this.packedWidth));
        }

        if (y)
        {
            this.offsetY = (this.originalHeight - this.offsetY - (this.rotated ? this.packedWidth : this.packedHeight));
        }
    }
}
