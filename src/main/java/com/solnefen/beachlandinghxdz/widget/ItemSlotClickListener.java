/*
 * Turns a touch that is released inside an equipment slot into a selection and, when the stored
 * value allows it, an equip. On release it first records the owning ItemSlotImage's type in
 * EquipmentScreen's static selectedMachine (types 100–199) or selectedCannon (types 200–299),
 * which ItemSlotImage.draw reads to paint its overlay. Then, for the seven listed slot types, it
 * reads that slot's value from the shared GunState. If the value modulo 100 is above zero, it
 * stores value / 100 as the used gun or cannon id and saves.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.screen.EquipmentScreen;

final class ItemSlotClickListener extends ClickListener {
    final ItemSlotImage owner;

    ItemSlotClickListener(ItemSlotImage ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final boolean touchDown(InputEvent touchEvent, float x, float y, int pointer, int button) {
        // Claiming the touch here makes scene2d deliver the matching touchUp to this listener, and
        // all the work is done on release.
        return true;
    }

    @Override
    public final void touchUp(InputEvent touchEvent, float x, float y, int pointer, int button) {
        // The coordinates are local to the slot, so a release dragged off the slot is ignored. The
        // left and bottom edges (0) are excluded, and the right and top edges are included.
        if (x > 0 && x <= owner.getWidth() &&
                y > 0 && y <= owner.getHeight()) {
            if (owner.type >= 100 && owner.type < 200) {
                EquipmentScreen.selectedMachine = owner.type;
            } else if (owner.type >= 200 && owner.type < 300) {
                EquipmentScreen.selectedCannon = owner.type;
            }
            switch (owner.type) {
                case 100:
                    // For example, a stored value of 1103 gives 1103 % 100 = 3, so the used gun id
                    // becomes 1103 / 100 = 11. A value of 1100 leaves the store untouched. Types
                    // with no case here, such as 104, only change the selection above.
                    if (owner.store.getGun10() % 100 > 0) {
                        owner.store.setUsedGunId(owner.store.getGun10()/100);
                        owner.store.save();
                    }
                    break;
                case 101:
                    if (owner.store.getGun11() % 100 > 0) {
                        owner.store.setUsedGunId(owner.store.getGun11()/100);
                        owner.store.save();
                    }
                    break;
                case 102:
                    if (owner.store.getGun12() % 100 > 0) {
                        owner.store.setUsedGunId(owner.store.getGun12()/100);
                        owner.store.save();
                    }
                    break;
                case 103:
                    if (owner.store.getGun13() % 100 > 0) {
                        owner.store.setUsedGunId(owner.store.getGun13()/100);
                        owner.store.save();
                    }
                    break;
                case 200:
                    if (owner.store.getCannon14() % 100 > 0) {
                        owner.store.setUsedCannonId(owner.store.getCannon14()/100);
                        owner.store.save();
                    }
                    break;
                case 201:
                    if (owner.store.getCannon15() % 100 > 0) {
                        owner.store.setUsedCannonId(owner.store.getCannon15()/100);
                        owner.store.save();
                    }
                    break;
                case 202:
                    if (owner.store.getCannon16() % 100 > 0) {
                        owner.store.setUsedCannonId(owner.store.getCannon16()/100);
                        owner.store.save();
                    }
                    break;
            }
        }

        super.touchUp(touchEvent, x, y, pointer, button);
    }
}
