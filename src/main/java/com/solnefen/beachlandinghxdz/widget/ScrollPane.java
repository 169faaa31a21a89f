/*
 * A scroll pane whose scrolled content is an inner Table that addItem appends to.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
{
	private Table table;
	public ScrollPane()
	{
        super(null);
        table = new Table();
        super.setWidget(table);
	}

    public final void addItem(Actor actor)
    {
    	// Items share one row, each expanding to fill its cell; after setWidget replaces the
    	// table, added items no longer show.
    	table.add(actor).expand().fill();
    }

    public final void act(float delta)
    {
    	super.act(delta);
    }

    public final void setWidget(Actor widget)
    {
    	super.setWidget(widget);
    }
}
