/*
 * Draws one shop cell: the Image background, an optional digit label, a highlight when the cell is
 * ShopScreen's selected item, and a corner mark that reflects saved equipment state. That state
 * comes from a shared EquipSnapshot, which SkillCellClickListener updates and saves on touch, so
 * the next draw shows the change. The label is skipped until setLabelText supplies text, because
 * the text stays null until then. The item type code given at construction decides which snapshot
 * fields the corner mark is read from.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.database.EquipSnapshot;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.screen.ShopScreen;

public class SkillCell extends Image {
    // --- Fields ---
    static final String className = SkillCell.class.getName();

    EquipSnapshot progress;
    /**
     * This code is matched against ShopScreen.selectedItem and against the codes 200–202 and
     * 303–308; any other code gets no corner mark.
     */
    int itemType;
    /**
     * The label offset is measured from the cell's x plus its image x horizontally, and from the
     * cell's y alone vertically.
     */
    private float offsetX;
    private float offsetY;
    private TextureAtlas font = null;
    private String text = null;
    private DigitDisplayActor label;

    // Overlay textures drawn on top of the cell icon
    private TextureRegion iconRegion = null;
    private TextureRegion disabledRegion = null;
    /**
     * Each mark is optional, and drawOverlay skips a null region.
     */
    private TextureRegion activeRegion = null;

    // --- Constructor ---
    public SkillCell(EquipSnapshot state, TextureRegion background, int slotType,
                     TextureRegion icon, TextureRegion disabledMark, TextureRegion activeMark) {
        super(background);
        progress = state;
        itemType = slotType;
        iconRegion = icon;
        disabledRegion = disabledMark;
        activeRegion = activeMark;
        // The label renders digits from the shared digit atlas and is drawn only once text has
        // been set.
        font = AtlasManager.getDigitDisplayAtlas();
        label = new DigitDisplayActor(font);
        // SkillCellClickListener sets ShopScreen.selectedItem to this cell's type and equips the
        // item when possible.
        addListener(new SkillCellClickListener(this));
    }

    // --- Drawing helpers ---
    private void drawOverlay(Batch batch, boolean isActive) {
        float currentX = this.getX();
        float currentY = this.getY();
        float imgX = this.getImageX();
        float imgY = this.getImageY();
        float imgW = this.getImageWidth();
        float imgH = this.getImageHeight();

        // Both marks are aligned to the top-right corner of the drawn image. With an image 100
        // wide at image x 10 and a mark 30 wide, the mark starts at 10 + 100 - 30 = 80 from the
        // actor's x.
        if (isActive) {
            if (activeRegion != null) {
                float w = activeRegion.getRegionWidth();
                float h = activeRegion.getRegionHeight();
                batch.draw(activeRegion, currentX + imgX + imgW - w,
                        currentY + imgY + imgH - h, w, h);
            }
        } else if (disabledRegion != null) {
            float w = disabledRegion.getRegionWidth();
            float h = disabledRegion.getRegionHeight();
            batch.draw(disabledRegion, currentX + imgX + imgW - w,
                    currentY + imgY + imgH - h, w, h);
        }
    }

    // --- Public API ---
    public final void setLabelText(String content, float x, float y, float scale, float spacing) {
        // Only the offsets are stored for draw, which repositions the label every frame from the
        // cell's current position.
        text = content;
        offsetX = x;
        offsetY = y;
        label.setDigits(text);
        label.setScaleAndSpacing(scale, spacing);
    }

    // --- Scene2D drawing ---
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Image draws the background first, so the label, the highlight and the marks appear on
        // top of it.
        super.draw(batch, parentAlpha);

        if (text != null) {
            label.setPosition(this.getX() + this.getImageX() + offsetX,
                    this.getY() + offsetY);
            label.draw(batch, parentAlpha);
        }

        // Highlight covers the whole image area when this cell is the shop's selected item.
        if (itemType == ShopScreen.selectedItem && iconRegion != null) {
            float cx = this.getX();
            float cy = this.getY();
            float imgX = this.getImageX();
            float imgY = this.getImageY();
            batch.draw(iconRegion, imgX + cx, imgY + cy,
                    this.getImageWidth(), this.getImageHeight());
        }

        switch (itemType) {
            case 200: // Double XP
                // An owned experience card draws the active mark when the used-card number matches
                // its multiplier (2, 3 or 4), and the disabled mark otherwise. A card that isn't
                // owned draws no mark.
                if (progress.hasDoubleExperienceCard()) {
                    drawOverlay(batch, progress.getUsedExperienceCard() == 2);
                }
                break;
            case 201: // Triple XP
                if (progress.hasTripleExperienceCard()) {
                    drawOverlay(batch, progress.getUsedExperienceCard() == 3);
                }
                break;
            case 202: // Fourfold XP
                if (progress.hasFourfoldExperienceCard()) {
                    drawOverlay(batch, progress.getUsedExperienceCard() == 4);
                }
                break;
            case 303: { // gun
                // A weapon counts as available when its value modulo 100 is above zero. The mark
                // is active when value / 100 equals the used id (1203 gives 12) and disabled
                // otherwise.
                if (progress.getGun11() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedGunId() == progress.getGun11() / 100);
                }
            } break;
            case 304: { // gun
                if (progress.getGun12() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedGunId() == progress.getGun12() / 100);
                }
            } break;
            case 305: { // gun
                if (progress.getGun13() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedGunId() == progress.getGun13() / 100);
                }
            } break;
            case 306: { // cannon
                if (progress.getCannon14() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedCannonId() == progress.getCannon14() / 100);
                }
            } break;
            case 307: { // cannon
                if (progress.getCannon15() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedCannonId() == progress.getCannon15() / 100);
                }
            } break;
            case 308: { // cannon
                if (progress.getCannon16() % 100 > 0) {
                    drawOverlay(batch, progress.getUsedCannonId() == progress.getCannon16() / 100);
                }
            } break;
            default:
                break;
        }
    }

    @Override
    public boolean removeListener(EventListener listener) {
        return super.removeListener(listener);
    }
}
