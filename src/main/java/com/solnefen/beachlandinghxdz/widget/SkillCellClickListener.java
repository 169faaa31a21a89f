/*
 * Handles a tap on a shop cell by making that cell ShopScreen's selected item and, when the saved
 * snapshot allows it, equipping it. Every touchUp delivered here updates selectedItem, whether or
 * not the pointer is still over the cell. For experience cards, the used-card number becomes the
 * card's multiplier. For weapons, the used gun or cannon id becomes a fixed number tied to the
 * type code. Each change is saved at once.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.screen.ShopScreen;

final class SkillCellClickListener extends ClickListener {
    final SkillCell owner;

    SkillCellClickListener(SkillCell ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so the touchUp below is delivered to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent touchEvent, float x, float y, int pointer, int button) {
        ShopScreen.selectedItem = owner.itemType;
        switch (ShopScreen.selectedItem) {
            case 200:
                // When the card isn't owned, nothing is written or saved, yet the cell still stays
                // selected.
                if (owner.progress.hasDoubleExperienceCard()) {
                    owner.progress.setUsedExperienceCard(2);
                    owner.progress.save();
                }
                break;
            case 201:
                if (owner.progress.hasTripleExperienceCard()) {
                    owner.progress.setUsedExperienceCard(3);
                    owner.progress.save();
                }
                break;
            case 202:
                if (owner.progress.hasFourfoldExperienceCard()) {
                    owner.progress.setUsedExperienceCard(4);
                    owner.progress.save();
                }
                break;
            case 303:
                // Types 303–308 map to the fixed ids 11–16. SkillCell.draw shows its active mark
                // only when that id equals the slot's value / 100, so the two must agree for the
                // mark to follow the tap.
                if (owner.progress.getGun11() % 100 > 0) {
                    owner.progress.setUsedGunId(11);
                    owner.progress.save();
                }
                break;
            case 304:
                if (owner.progress.getGun12() % 100 > 0) {
                    owner.progress.setUsedGunId(12);
                    owner.progress.save();
                }
                break;
            case 305:
                if (owner.progress.getGun13() % 100 > 0) {
                    owner.progress.setUsedGunId(13);
                    owner.progress.save();
                }
                break;
            case 306:
                if (owner.progress.getCannon14() % 100 > 0) {
                    owner.progress.setUsedCannonId(14);
                    owner.progress.save();
                }
                break;
            case 307:
                if (owner.progress.getCannon15() % 100 > 0) {
                    owner.progress.setUsedCannonId(15);
                    owner.progress.save();
                }
                break;
            case 308:
                if (owner.progress.getCannon16() % 100 > 0) {
                    owner.progress.setUsedCannonId(16);
                    owner.progress.save();
                }
                break;
        }

        Logger.debug(SkillCell.className, "selectedItem:" + ShopScreen.selectedItem);

        super.touchUp(touchEvent, x, y, pointer, button);
    }
}
