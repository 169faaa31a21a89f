/*
 * Wraps a libGDX Animation of TextureRegions with a position, start time, tag and scale. Callers
 * pass an absolute clock value, and every frame query subtracts startTime from it to get the time
 * into the animation. The play mode is fixed once, in the constructor, so the same clock drives
 * both drawing (getFrame, getDrawX, getDrawY) and end checks (isFinished).
 */
package com.solnefen.beachlandinghxdz.resource;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class AnimatedSprite {
   private float startTime = -1.0F;
   private int tag = -1;
   private float scale = 0.0F;
   private float x;
   private float y;
   private Animation<TextureRegion> animation;

   public AnimatedSprite(float x, float y, Animation<TextureRegion> animation, float startTime, boolean isCycle) {
      this.x = x;
      this.y = y;
      this.animation = animation;
      // The mode is set on the Animation object that was passed in, so anything else holding that
      // same Animation sees the change; NORMAL is set first so a non-cycling sprite never keeps an
      // earlier LOOP mode.
      this.animation.setPlayMode(Animation.PlayMode.NORMAL);
      if (isCycle) {
         this.animation.setPlayMode(Animation.PlayMode.LOOP);
      }

      this.startTime = startTime;
   }

   public final int getTag() {
      return this.tag;
   }

   public final void setX(float x) {
      this.x = x;
   }

   public final void setTag(int tag) {
      this.tag = tag;
   }

   public final float getScale() {
      return this.scale;
   }

   public final void setY(float y) {
      this.y = y;
   }

   public final float getFrameWidth() {
      // Uses the key frame at time 0, so this is the first frame's width even when later frames
      // differ in size.
      return this.animation.getKeyFrame(0.0F).getRegionWidth();
   }

   public final void setScale(float scale) {
      this.scale = scale;
   }

   public final float getFrameHeight() {
      return this.animation.getKeyFrame(0.0F).getRegionHeight();
   }

   public final boolean isFinished(float time) {
      return this.animation.isAnimationFinished(time - this.startTime);
   }

   public final float getX() {
      return this.x;
   }

   public final TextureRegion getFrame(float delta) {
      // Math.abs mirrors times before the start, e.g. startTime 2 and delta 1.5 give elapsed 0.5
      // rather than -0.5.
      return this.animation.getKeyFrame(Math.abs(delta - this.startTime));
   }

   public final float getY() {
      return this.y;
   }

   public final float getDrawX(float delta) {
      float frameWidth = this.animation.getKeyFrame(delta - this.startTime).getRegionWidth();
      // Centres the current frame on x, e.g. x 100 and a 40-wide frame give 80.
      return this.x - frameWidth / 2.0F + 0.0F;
   }

   public final float getStartTime() {
      return this.startTime;
   }

   public final float getDrawY(float delta) {
      float destHeight = this.animation.getKeyFrame(delta - this.startTime).getRegionHeight();
      // Puts y a third of the way up the current frame, e.g. y 90 and a 60-high frame give 70.
      return this.y - destHeight / 3.0F + 0.0F;
   }

   public final void setStartTime(float startTime) {
      this.startTime = startTime;
   }
}
