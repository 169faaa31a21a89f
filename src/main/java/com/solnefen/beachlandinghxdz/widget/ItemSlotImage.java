/*
 * Draws one equipment slot from its own texture regions and from saved weapon state, not from a
 * single Image drawable. Each frame it paints the background, then an overlay when the slot's type
 * equals EquipmentScreen's selectedMachine or selectedCannon, then one of two marks chosen from
 * the slot's value in the shared GunState. The click listener attached in the constructor writes
 * those same static selections and GunState fields, so a tap changes what the next draw shows. Hit
 * testing accepts a point only while the screen is being touched.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solnefen.beachlandinghxdz.database.GunState;
import com.solnefen.beachlandinghxdz.screen.EquipmentScreen;

public class ItemSlotImage extends Image {
    // --- Fields ---
    public static final String className = ItemSlotImage.class.getName();

    GunState store;
    /**
     * This is the slot type code. Codes 100–103 read gun values and 200–202 read cannon values;
     * any other code draws only the background and the overlay.
     */
    int type;
    private TextureRegion baseRegion = null;
    private TextureRegion overlayRegion = null;
    private TextureRegion markRegion = null;
    private TextureRegion badgeRegion = null;

    // --- Constructor ---
    public ItemSlotImage(TextureRegion background, TextureRegion activeOverlay,
                         TextureRegion selectedMark, TextureRegion ownedMark,
                         GunState state, int slotType) {
        baseRegion = background;
        overlayRegion = activeOverlay;
        markRegion = selectedMark;
        badgeRegion = ownedMark;
        store = state;
        type = slotType;
        addListener(new ItemSlotClickListener(this));
    }

    // --- Drawing helpers ---
    private void drawBadge(Batch batch, boolean isSelected, boolean isOwned) {
        float baseX = getX();
        float baseY = getY();

        if (isSelected) {
            // Positions are relative to the actor's own x/y, not to the image offset. The mark
            // sits 73 (129 - 56) to the right and 10 up, and the badge sits 24 to the right and 52
            // up. The mark wins whenever isSelected holds, even if isOwned is also true.
            batch.draw(markRegion, baseX + 129 - 56,
                    baseY + 10, markRegion.getRegionWidth(), markRegion.getRegionHeight());
        } else if (isOwned && badgeRegion != null) {
            float w = badgeRegion.getRegionWidth();
            float h = badgeRegion.getRegionHeight();
            batch.draw(badgeRegion, baseX + 24, baseY + 52, w, h);
        }
    }

    // --- Scene2D drawing ---
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Laying out the Image first keeps getImageX/getImageY current before they are used to
        // place the regions.
        validate();
        Color tint = this.getColor();
        // The actor's tint is multiplied by the parent alpha, so a fading parent also fades the
        // slot. This batch colour stays set for every region drawn below.
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);

        float cx = this.getX();
        float cy = this.getY();

        batch.draw(baseRegion, cx + this.getImageX(), cy + this.getImageY(),
                baseRegion.getRegionWidth(), baseRegion.getRegionHeight());

        if (type == EquipmentScreen.selectedMachine
                || (type == EquipmentScreen.selectedCannon && overlayRegion != null)) {
            // The overlay is sized to the background region, so both regions line up at the same
            // origin and extent.
            batch.draw(overlayRegion, cx + this.getImageX(), cy + this.getImageY(),
                    baseRegion.getRegionWidth(), baseRegion.getRegionHeight());
        }

        // Per-slot badge logic
        switch (type) {
            case 100: { // gun
                // A value whose remainder modulo 100 is zero (for example 1100) draws the mark.
                // Otherwise the badge appears only if value / 100 (11 for 1103) equals the used
                // gun id.
                boolean selected = this.store.getGun10() % 100 == 0;
                boolean owned = this.store.getUsedGunId() == this.store.getGun10() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 101: { // gun
                boolean selected = this.store.getGun11() % 100 == 0;
                boolean owned = this.store.getUsedGunId() == this.store.getGun11() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 102: { // gun
                boolean selected = this.store.getGun12() % 100 == 0;
                boolean owned = this.store.getUsedGunId() == this.store.getGun12() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 103: { // gun
                boolean selected = this.store.getGun13() % 100 == 0;
                boolean owned = this.store.getUsedGunId() == this.store.getGun13() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 200: { // cannon
                boolean selected = this.store.getCannon14() % 100 == 0;
                boolean owned = this.store.getUsedCannonId() == this.store.getCannon14() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 201: { // cannon
                boolean selected = this.store.getCannon15() % 100 == 0;
                boolean owned = this.store.getUsedCannonId() == this.store.getCannon15() / 100;
                drawBadge(batch, selected, owned);
            } break;
            case 202: { // cannon
                boolean selected = this.store.getCannon16() % 100 == 0;
                boolean owned = this.store.getUsedCannonId() == this.store.getCannon16() / 100;
                drawBadge(batch, selected, owned);
            } break;
            default:
                break;
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A point is accepted only while a touch is down and the point lies strictly inside the
        // bounds. Returning null leaves the point to other actors.
        if (!Gdx.input.isTouched()) return null;
        if (!(x > 0)) return null;
        if (!(x < this.getWidth())) return null;
        if (!(y < this.getHeight())) return null;
        if (!(y > 0)) return null;
        return this;
    }
}
