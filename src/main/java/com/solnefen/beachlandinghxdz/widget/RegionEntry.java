package com.solnefen.beachlandinghxdz.widget;

/**
 * One region entry of an atlas pack file, as read by AtlasParser. TextureAtlas turns each entry
 * into an ItemImage on its page's texture.
 */
public final class RegionEntry {
    /**
     * PageInfo whose texture this entry's ItemImage is cut from.
     */
    public PageInfo page;
    public int index;
    public String name;
    public int offsetX;
    public int offsetY;
    public int originalWidth;
    public int originalHeight;
    public boolean rotate;
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean flip;
    public int[] splits;
    public int[] pads;
}
