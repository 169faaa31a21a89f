/*
 * Keeps the game's sound effects and music tracks in two static name-keyed maps, filled by load
 * from files under sound/ and gated by two on/off flags read from the shared preferences. load
 * must run once libGDX audio is ready. playSound and playMusic look a name up; if it is absent,
 * they create it from sound/<name>.mp3, cache it and play it. play sends a name to music only if
 * it is already a music key. dispose frees each cached clip and empties both maps, so later calls
 * load clips again on demand.
 */
package com.solnefen.beachlandinghxdz.resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 音效
 * 负责播放音效
 */
public final class SoundPlayer {
    /**
     * Raw maps from name to Sound or Music, so each get needs a cast.
     */
    private static HashMap sounds = new HashMap();
    private static HashMap musics = new HashMap();
    /**
     * Written by load; volatile makes a write from one thread visible to others without locking.
     */
    public static volatile boolean soundEnabled;
    public static volatile boolean musicEnabled;

    /**
     * 读取声音设置并创建音效和音乐
     * @param c Android上下文
     */
    public static void load(Context c) {
        SharedPreferences prefs = PrefsHelper.getPrefs(c);
        // Both settings default to on when the keys have never been saved.
        soundEnabled =prefs.getBoolean("sound_effect", true);
        musicEnabled =prefs.getBoolean("background_music",true);
        sounds.put("hitplayer_zidan", Gdx.audio.newSound(Gdx.files.internal("sound/hitplayer_zidan.mp3")));
        sounds.put("hitplayer_tank1", Gdx.audio.newSound(Gdx.files.internal("sound/hitplayer_tank1.mp3")));
        sounds.put("hitplayer_tank2", Gdx.audio.newSound(Gdx.files.internal("sound/hitplayer_tank2.mp3")));
        sounds.put("hitplayer_tank3", Gdx.audio.newSound(Gdx.files.internal("sound/hitplayer_tank3.mp3")));
        sounds.put("hitplayer_fly", Gdx.audio.newSound(Gdx.files.internal("sound/hitplayer_fly.mp3")));
        sounds.put("jiqiang12", Gdx.audio.newSound(Gdx.files.internal("sound/jiqiang12.mp3")));
        // This key loads the same file as jiqiang12, so the two names play the same audio through
        // separate Sound objects.
        sounds.put("jiqiang34", Gdx.audio.newSound(Gdx.files.internal("sound/jiqiang12.mp3")));
        sounds.put("sfx_btn", Gdx.audio.newSound(Gdx.files.internal("sound/sfx_btn.mp3"))); // 按钮音效
        sounds.put("addbullet", Gdx.audio.newSound(Gdx.files.internal("sound/addbullet.mp3"))); //子弹收集
        sounds.put("addhp", Gdx.audio.newSound(Gdx.files.internal("sound/addhp.mp3")));//加血

        sounds.put("bulletfalling", Gdx.audio.newSound(Gdx.files.internal("sound/bulletfalling.mp3")));//子弹落下
        sounds.put("changebulletsound", Gdx.audio.newSound(Gdx.files.internal("sound/changebulletsound.mp3")));//切换子弹
        sounds.put("backup", Gdx.audio.newSound(Gdx.files.internal("sound/backup.mp3")));//倒车
        sounds.put("fullscreenbomsound", Gdx.audio.newSound(Gdx.files.internal("sound/fullscreenbomsound.mp3")));//全屏炸弹
        sounds.put("tankboom", Gdx.audio.newSound(Gdx.files.internal("sound/tankboom.mp3")));//坦克爆炸
        sounds.put("scream", Gdx.audio.newSound(Gdx.files.internal("sound/scream.mp3")));//人员叫声

        musics.put("gamebg", Gdx.audio.newMusic(Gdx.files.internal("sound/gamebg.mp3")));
        musics.put("win", Gdx.audio.newMusic(Gdx.files.internal("sound/win.mp3")));
        musics.put("lose", Gdx.audio.newMusic(Gdx.files.internal("sound/lose.mp3")));

    }

    /**
     * 播放音效，未加载的音效按名称从sound目录加载
     */
    public static void playSound(String k) {
        // With effects off, an unknown name is not loaded either.
        if (!soundEnabled)
            return;
        Sound s = (Sound) sounds.get(k);
        if(s != null)
            s.play();
        else {
            // If the file does not exist, newSound throws and nothing is cached for this name.
            sounds.put(k,Gdx.audio.newSound(Gdx.files.internal("sound/" + k + ".mp3")));
            ((Sound) sounds.get(k)).play();
        }
    }

    /**
     * 循环播放音乐，未加载的音乐按名称从sound目录加载
     */
    public static void playMusic(String k) {
        if (!musicEnabled)
            return;
        Music m = (Music) musics.get(k);
        if(m != null) {
            // Looping is set on every call, so win and lose repeat like gamebg until stopMusic.
            m.setLooping(true);
            m.play();
        }else {
            musics.put(k,Gdx.audio.newMusic(Gdx.files.internal("sound/" + k + ".mp3")));
            m = (Music) musics.get(k);
            m.setLooping(true);
            m.play();
        }
    }
    /**
     * 播放音乐或音效: a name loaded as music plays as music, any other as a sound effect
     */
    public static void play(String k) {
        // Only names already in the music map count as music; an unloaded music name falls through
        // to playSound and is loaded as a Sound.
        if (musics.containsKey(k))
            playMusic(k);
        else
            playSound(k);
    }
    public static void stopMusic(String k) {
        Music m =( Music) musics.get(k);
        // Unknown or idle names are ignored; a stopped Music starts from the beginning on its next
        // play.
        if (m != null && m.isPlaying())
            m.stop();
    }

    public static void dispose() {
        for (final Iterator iterator = sounds.entrySet().iterator(); iterator.hasNext(); )
            ((Sound) ((Map.Entry) iterator.next()).getValue()).dispose();
        for (final Iterator iterator = musics.entrySet().iterator(); iterator.hasNext(); )
            ((Music) ((Map.Entry) iterator.next()).getValue()).dispose();
        // Clearing after disposal keeps the maps from handing out freed clips.
        musics.clear();
        sounds.clear();
    }


}
