/*
 * Shows a short floating tip made of an icon and a digit label. Both actors rise 40 units while
 * fading to zero alpha over one second, and then a TipRemover takes both off the stage. Place the
 * label and icon before calling addToStage, because the rise target is taken from where each actor
 * is at that moment.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class FloatingTip {

    Image image; // 图标
    DigitDisplayActor label;

    public FloatingTip(TextureAtlas atlas, Image image) {
        super();
        label = new DigitDisplayActor(atlas);
        this.image = image;
        this.image.setVisible(true);
    }

    /**
     * 上浮渐隐
     */
    private void fadeAndRise(Actor actor) {
        AlphaAction alpha = Actions.alpha(0, 1, Interpolation.linear);
        // The target is fixed from the current position, so an actor at (100, 200) moves to (100,
        // 240).
        MoveToAction move = Actions.moveTo(actor.getX(), actor.getY() + 40,
                1, Interpolation.linear);
        TipRemover rem = new TipRemover(this);
        RunnableAction remover = Actions.run(rem);
        SequenceAction actions = Actions.sequence(
                Actions.parallel(alpha, move), remover);

        // Clearing first stops an earlier tip animation on the same actor from running alongside
        // this one.
        actor.clearActions();
        actor.addAction(actions);
    }

    public final void setLabelX(float x) {
        // The label sits 14 units to the right of the given x.
        label.setX(14 + x);
    }

    public final void addToStage(Stage stage) {
        fadeAndRise(label);
        fadeAndRise(image);

        stage.addActor(label);
        stage.addActor(image);
    }

    public final void setText(String string) {
        label.setDigits(string);
        label.setScaleAndSpacing(1.0f, 16.0f);
    }

    public final void setLabelY(float y) {
        label.setY(y);
    }

}
