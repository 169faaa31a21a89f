/*
 * An actor that draws a texture region at its position and then a private list of child actors
 * placed relative to it. Children are kept outside the scene graph. This actor therefore passes
 * act, draw, hit tests and clearing on to them itself, offsetting their positions by its own.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public final class SpriteGroup extends Actor
{
	private TextureRegion region;
	private ArrayList children;
	private Vector2 position;

	public SpriteGroup(TextureRegion region)
	{
		this.children = new ArrayList();
		this.region = region;
		this.position = new Vector2();

		setWidth(region.getRegionWidth());
		setHeight(region.getRegionHeight());
	}

	public final void addChild(Actor actor)
	{
		// Removing the actor from any group keeps the stage from acting on and drawing it a second
		// time.
		actor.remove();
		children.add(actor);
	}

	public final void act(float delta)
	{
		super.act(delta);
		if (children == null || children.isEmpty()) return;

		for (Object o : children)
		{
			Actor child = (Actor)o;
			child.act(delta);
		}
	}

	public final void clear()
	{
		this.clearActions();
		this.clearListeners();
		children.clear();
	}

	public final void clearActions()
	{
		for (int i = getActions().size - 1; i >= 0; i--)
		{
			((Action)getActions().get(i)).setActor(null);
		}
		getActions().clear();

		for (Object o : children)
		{
			Actor child = (Actor)o;
			child.clearActions();
		}
	}

	public final void clearListeners()
	{
		getListeners().clear();
		getCaptureListeners().clear();

		for (Object o : children)
		{
			Actor child = (Actor)o;
			child.clearListeners();
		}
	}

	public final void draw(Batch batch, float parentAlpha)
	{
		Color color = getColor();
		// Children are drawn with parentAlpha as given, not scaled by this actor's alpha.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY());
		for (Object o : children)
		{
			Actor child = (Actor)o;
			if (!child.isVisible()) continue;

			float offsetX = child.getX();
			float offsetY = child.getY();
			// Each child is shifted by this actor's position only for this draw and restored
			// afterward, so its stored offset stays relative.
			child.setX(getX() + child.getX());
			child.setY(getY() + child.getY());
			child.draw(batch, parentAlpha);
			child.setX(offsetX);
			child.setY(offsetY);
			batch.flush();
		}
	}

	public final Actor hit(float x, float y, boolean touchable)
	{
		if (touchable && getTouchable() == Touchable.disabled) return null;
		if (!isVisible()) return null;

		// Last-added children are tested first; a point on none of them falls back to this actor's
		// own bounds.
		for (int i = children.size() - 1; i >= 0; i--)
		{
			Actor child = (Actor)children.get(i);
			if (child.isVisible())
			{
				// With no parent, the child converts from this actor's space by its own position,
				// rotation and scale.
				child.parentToLocalCoordinates(position.set(x, y));
				Actor hit = child.hit(position.x, position.y, touchable);
				if (hit != null) return hit;
			}
		}
		return super.hit(x, y, touchable);
	}

	public final void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// Showing moves this actor to the top of its parent's draw order, and hiding moves it
			// to the bottom.
			this.setZIndex(Integer.MAX_VALUE);
		}
		else 
		{
			this.setZIndex(0);
		}
	}
}
