/*
 * Plays short prompt sounds, each followed by a 100 ms vibration, from a SoundPool built by one of
 * several init methods. Each init method creates a fresh pool and loads its own set of clips from
 * the app's assets, and two of them also load the file /etc/Scan_new.ogg. Each stores the returned
 * sample ids in public static fields, which all instances share. A caller runs one init method,
 * passes one of those fields to playSound, and calls release when done. Sample ids belong to the
 * pool that loaded them, so only ids loaded by the most recent init on this instance match its
 * current pool.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

public class SoundUtils {
    /**
     * soundpool stays null until an init method runs, and playSound does nothing while it is null;
     * each init replaces it with a new pool.
     */
    private SoundPool soundpool = null, soundPool2 = null;
    /**
     * Each static id starts at 0 and keeps its last loaded value across init calls and instances;
     * an init that does not load a clip leaves that id unchanged.
     */
    public static int saomiaochenggong, Scan_new, weishoukuanjinzhiqianshou,
            chongfusaomiao, shoudongsaomiao, zhengzaishangchuan,
            shoudongshibai,
            qianshouchenggong,
            qianshoushibai,
            shangchuanwancheng,
            faxianchuanhuo,
            saomiaoshibai,
            shangchuanshibai,

            zaijian, dengluhuanying, huanyingqindong,

            shengyu1,
            shengyu2,
            shengyu3,
            shengyu4,
            shengyu5,
            shengyu6,
            shengyu7,
            shengyu8,
            shengyu9,
            shengyu10,
            shengyu10x,
            quanbuqianshouqueren,

            buyaosaomiaofeibenyundan,

            baocunchenggong,
            baocunshibai,
            chaxunbudaotiaoma,
            zhiliuchenggong,
            zhiliushibai,
            zhengzaidayin,
            zuofeichenggong,
            zuofeishibai,
            tongyitianzhiliuyici,
            fangchuanhuodaozhan,
            huohaowuxiao,
            shanchuchenggong,
            shanchushibai;
    private Vibrator vibrator;
    private Context context;

    /**
     * Only stores the context and looks up the vibrator; no sound can play until an init method is
     * called.
     */
    public SoundUtils(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 播放特定sampleId的声音
     *
     * @param sampleId_to 资源map的id
     */
    public void playSound(int sampleId_to) {
        if (soundpool != null) {
            // Arguments are left and right volume 1, priority 0, no loop and normal rate, so each
            // clip plays once at full pool volume.
            soundpool.play(sampleId_to, 1, 1, 0, 0, 1);
            // The vibration depends on playback: it happens only when a pool exists, never on its
            // own.
            vibrator.vibrate(100);
            Log.d("play", "" + sampleId_to);
        }
    }

    /**
     * 释放播放资源
     */
    public void release() {
        // 释放播放资源
        if (soundpool != null) {
            // The field still refers to the released pool afterwards, so an init method has to run
            // again before sounds can be played.
            soundpool.release();
        }
    }

    public void qianShouInit() {
        try {
            AssetManager am = context.getAssets();
            // Allows a single stream on the music channel, so only one clip sounds at a time and
            // its loudness follows the media volume.
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            // 将assets目录下的音频文件加入到SoundPool中
            AssetFileDescriptor afd = am.openFd("qianshouchenggong.mp3");
            // load returns the id at once while decoding continues in the background; each
            // descriptor is closed straight after its load call.
            qianshouchenggong = soundpool.load(afd, 1);
            afd.close();

            AssetFileDescriptor afd5 = am.openFd("qianshoushibai.mp3");
            qianshoushibai = soundpool.load(afd5, 1);
            afd5.close();

            AssetFileDescriptor afd2 = am.openFd("saomiaochenggong.mp3");
            saomiaochenggong = soundpool.load(afd2, 1);
            afd2.close();

            AssetFileDescriptor afd3 = am.openFd("saomiaoshibai.mp3");
            saomiaoshibai = soundpool.load(afd3, 1);
            afd3.close();

            AssetFileDescriptor afd4 = am.openFd("chongfusaomiao.mp3");
            chongfusaomiao = soundpool.load(afd4, 1);
            afd4.close();

            AssetFileDescriptor afd7 = am.openFd("buyaosaomiaofeibenyundan.mp3");
            buyaosaomiaofeibenyundan = soundpool.load(afd7, 1);
            afd7.close();

            AssetFileDescriptor afd8 = am.openFd("shengyu1.mp3");
            shengyu1 = soundpool.load(afd8, 1);
            afd8.close();

            AssetFileDescriptor afd9 = am.openFd("shengyu2.mp3");
            shengyu2 = soundpool.load(afd9, 1);
            afd9.close();

            AssetFileDescriptor afd10 = am.openFd("shengyu3.mp3");
            shengyu3 = soundpool.load(afd10, 1);
            afd10.close();

            AssetFileDescriptor afd11 = am.openFd("shengyu4.mp3");
            shengyu4 = soundpool.load(afd11, 1);
            afd11.close();

            AssetFileDescriptor afd12 = am.openFd("shengyu5.mp3");
            shengyu5 = soundpool.load(afd12, 1);
            afd12.close();

            AssetFileDescriptor afd13 = am.openFd("shengyu6.mp3");
            shengyu6 = soundpool.load(afd13, 1);
            afd13.close();

            AssetFileDescriptor afd14 = am.openFd("shengyu7.mp3");
            shengyu7 = soundpool.load(afd14, 1);
            afd14.close();

            AssetFileDescriptor afd15 = am.openFd("shengyu8.mp3");
            shengyu8 = soundpool.load(afd15, 1);
            afd15.close();

            AssetFileDescriptor afd16 = am.openFd("shengyu9.mp3");
            shengyu9 = soundpool.load(afd16, 1);
            afd16.close();

            AssetFileDescriptor afd17 = am.openFd("shengyu10.mp3");
            shengyu10 = soundpool.load(afd17, 1);
            afd17.close();

            AssetFileDescriptor afd18 = am.openFd("shengyu10x.mp3");
            shengyu10x = soundpool.load(afd18, 1);
            afd18.close();

            AssetFileDescriptor afd19 = am.openFd("quanbuqianshouqueren.mp3");
            quanbuqianshouqueren = soundpool.load(afd19, 1);
            afd19.close();

            AssetFileDescriptor afd6 = am.openFd("weishoukuanjinzhiqianshou.mp3");
            weishoukuanjinzhiqianshou = soundpool.load(afd6, 1);
            afd6.close();

            AssetFileDescriptor afd20 = am.openFd("shangchuanwancheng.mp3");
            shangchuanwancheng = soundpool.load(afd20, 1);
            afd20.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scanSoundInit() {
        try {
            AssetManager am = context.getAssets();
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            AssetFileDescriptor afd2 = am.openFd("saomiaochenggong.mp3");
            saomiaochenggong = soundpool.load(afd2, 1);
            afd2.close();
            AssetFileDescriptor afd3 = am.openFd("chongfusaomiao.mp3");
            chongfusaomiao = soundpool.load(afd3, 1);
            afd3.close();
            // shoudongsaomiao is filled from the shoudongchenggong.mp3 asset.
            AssetFileDescriptor afd4 = am.openFd("shoudongchenggong.mp3");
            shoudongsaomiao = soundpool.load(afd4, 1);
            afd4.close();
            AssetFileDescriptor afd7 = am.openFd("shoudongshibai.mp3");
            shoudongshibai = soundpool.load(afd7, 1);
            afd7.close();
            AssetFileDescriptor afd5 = am.openFd("zhengzaishangchuan.mp3");
            zhengzaishangchuan = soundpool.load(afd5, 1);
            afd5.close();
            AssetFileDescriptor afd6 = am.openFd("shangchuanwancheng.mp3");
            shangchuanwancheng = soundpool.load(afd6, 1);
            afd6.close();
            AssetFileDescriptor afd8 = am.openFd("shangchuanshibai.mp3");
            shangchuanshibai = soundpool.load(afd8, 1);
            afd8.close();
            AssetFileDescriptor afd9 = am.openFd("faxianchuanhuo.mp3");
            faxianchuanhuo = soundpool.load(afd9, 1);
            afd9.close();
            AssetFileDescriptor afd10 = am.openFd("saomiaoshibai.mp3");
            saomiaoshibai = soundpool.load(afd10, 1);
            afd10.close();
            // Scan_new comes from a file path on the device rather than from the assets, unlike
            // the other clips here.
            Scan_new = soundpool.load("/etc/Scan_new.ogg", 1);
            AssetFileDescriptor afd11 = am.openFd("zhiliuchenggong.mp3");
            zhiliuchenggong = soundpool.load(afd11, 1);
            afd11.close();
            AssetFileDescriptor afd12 = am.openFd("zhiliushibai.mp3");
            zhiliushibai = soundpool.load(afd12, 1);
            afd12.close();
            AssetFileDescriptor afd13 = am.openFd("chaxunbudaotiaoma.mp3");
            chaxunbudaotiaoma = soundpool.load(afd13, 1);
            afd13.close();
        } catch (Exception e) {
            // 资源加载失败时改用系统提示音
            saomiaochenggong = soundpool.load("/etc/Scan_new.ogg", 1);
            chongfusaomiao = soundpool.load("/etc/Scan_new.ogg", 1);
            shoudongsaomiao = soundpool.load("/etc/Scan_new.ogg", 1);
            shoudongshibai = soundpool.load("/etc/Scan_new.ogg", 1);
        }
    }

    /**
     * Loads a single clip and catches only IOException, so any other exception reaches the caller.
     */
    public void searchInit() {
        try {
            AssetManager am = context.getAssets();
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            AssetFileDescriptor afd2 = am.openFd("saomiaochenggong.mp3");
            saomiaochenggong = soundpool.load(afd2, 1);
            afd2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads three clips into a new pool; a failure on one skips those after it and is only
     * printed.
     */
    public void mainInit() {
        try {
            AssetManager am = context.getAssets();
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            AssetFileDescriptor afd4 = am.openFd("huanyingqindong.mp3");
            huanyingqindong = soundpool.load(afd4, 1);
            afd4.close();
            AssetFileDescriptor afd5 = am.openFd("zaijian.mp3");
            zaijian = soundpool.load(afd5, 1);
            afd5.close();
            AssetFileDescriptor afd6 = am.openFd("dengluhuanying.mp3");
            dengluhuanying = soundpool.load(afd6, 1);
            afd6.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads six clips into a new pool, saomiaochenggong among them, so that id then refers to this
     * pool.
     */
    public void launchOrderInit() {
        try {
            AssetManager am = context.getAssets();
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            AssetFileDescriptor afd = am.openFd("baocunchenggong.mp3");
            baocunchenggong = soundpool.load(afd, 1);
            afd.close();

            AssetFileDescriptor afd2 = am.openFd("baocunshibai.mp3");
            baocunshibai = soundpool.load(afd2, 1);
            afd2.close();

            AssetFileDescriptor afd3 = am.openFd("zhengzaidayin.mp3");
            zhengzaidayin = soundpool.load(afd3, 1);
            afd3.close();

            AssetFileDescriptor afd4 = am.openFd("zuofeichenggong.mp3");
            zuofeichenggong = soundpool.load(afd4, 1);
            afd4.close();

            AssetFileDescriptor afd5 = am.openFd("zuofeishibai.mp3");
            zuofeishibai = soundpool.load(afd5, 1);
            afd5.close();

            AssetFileDescriptor afd6 = am.openFd("saomiaochenggong.mp3");
            saomiaochenggong = soundpool.load(afd6, 1);
            afd6.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one asset clip plus the Scan_new device file into a new pool.
     */
    public void zhongZhuanInit() {
        try {
            AssetManager am = context.getAssets();
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            AssetFileDescriptor afd = am.openFd("saomiaochenggong.mp3");
            saomiaochenggong = soundpool.load(afd, 1);
            afd.close();

            Scan_new = soundpool.load("/etc/Scan_new.ogg", 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
