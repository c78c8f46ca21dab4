package com.fd.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Toast;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.fd.screen.LoadingScreen;
import com.fd.screen.MenuScreen;
import com.xs.findobject.R;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * Starts the game as a user meets it: FindSomethingActivity runs under Robolectric, the stand-in
 * for the Android host, and its own FindSomethingGame runs in an 800x480 window of libGDX's desktop
 * backend, the stand-in for the GL device. The main looper is idled until the window closes, so
 * the game's handler messages, UI-thread calls, toasts and dialogs reach the activity; toasts and
 * dialogs are printed, as Robolectric draws none.
 * <p>
 * Escape in the window is the device's Back key. Lines on standard input: y or n presses the
 * showing dialog's Yes or No; back is the Back key; pause, resume, blur and focus drive the
 * activity's lifecycle and window focus.
 */
public class GameWindow {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Window.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static class App extends LwjglApplication {
        App(FindSomethingGame game, LwjglApplicationConfiguration config) {
            super(game, config);
        }

        boolean isRunning() {
            return mainLoopThread.isAlive();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public static class Window {

        ActivityController<FindSomethingActivity> controller;
        FindSomethingActivity activity;
        Application app;
        Input input;
        Audio audio;
        Files files;
        Graphics graphics;
        Net net;

        @Test
        public void run() throws Exception {
            controller = Robolectric.buildActivity(FindSomethingActivity.class).setup();
            activity = controller.get();
            final LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
            config.title = activity.getString(R.string.app_name);
            config.width = 800;
            config.height = 480;
            config.useGL20 = false;
            config.forceExit = false;
            // Robolectric's thread group swallows uncaught exceptions; the window's thread is
            // started in a group that prints them.
            final App[] windows = new App[1];
            Thread starter = new Thread(new ThreadGroup("window") {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    e.printStackTrace();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    windows[0] = new App(activity.game, config);
                }
            });
            starter.start();
            starter.join();
            App window = windows[0];
            app = Gdx.app;
            input = Gdx.input;
            audio = Gdx.audio;
            files = Gdx.files;
            graphics = Gdx.graphics;
            net = Gdx.net;

            answerPauseAndDestroy((AndroidGraphics) activity.getGraphics());

            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            Toast shownToast = null;
            boolean dialogShowing = false;
            boolean escape = false;
            while (window.isRunning()) {
                shadowOf(Looper.getMainLooper()).idle();
                Toast toast = ShadowToast.getLatestToast();
                if (toast != shownToast) {
                    shownToast = toast;
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() != dialogShowing) {
                    dialogShowing = dialog.isShowing();
                    if (dialogShowing) {
                        System.out.println("Dialog: " + shadowOf(dialog).getMessage() + " [y/n]");
                    }
                }
                boolean escapeDown = Keyboard.isCreated() && input.isKeyPressed(Keys.ESCAPE);
                if (escape && !escapeDown) {
                    back();
                }
                escape = escapeDown;
                if (in.ready()) {
                    command(in.readLine().trim(), dialog);
                }
                if (activity.isFinishing()) {
                    finish();
                }
                Thread.sleep(20);
            }
        }

        /**
         * The activity finished (exit confirmed): the window's GL context moves to this thread,
         * where the activity's pause, stop and destroy run and dispose the game as on a device.
         */
        void finish() throws Exception {
            final CountDownLatch released = new CountDownLatch(1);
            app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    try {
                        Display.releaseContext();
                        released.countDown();
                        new CountDownLatch(1).await();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            released.await();
            Display.makeCurrent();
            controller.pause().stop().destroy();
            System.exit(0);
        }

        /**
         * Robolectric starts no GL render thread, so the Android backend's pause (after a resume)
         * and destroy would wait for one forever; this thread answers them as that thread would.
         */
        static void answerPauseAndDestroy(final AndroidGraphics graphics) throws Exception {
            final Field pause = AndroidGraphics.class.getDeclaredField("pause");
            final Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
            pause.setAccessible(true);
            destroy.setAccessible(true);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            if (pause.getBoolean(graphics) || destroy.getBoolean(graphics)) {
                                graphics.onDrawFrame(null);
                            }
                            Thread.sleep(5);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        void command(String line, AlertDialog dialog) {
            if (line.equals("y") && dialog != null && dialog.isShowing()) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (line.equals("n") && dialog != null && dialog.isShowing()) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            } else if (line.equals("back")) {
                back();
            } else if (line.equals("pause")) {
                controller.pause();
            } else if (line.equals("resume")) {
                controller.resume();
                // The Android backend took Gdx's statics back on resume; the window keeps them.
                Gdx.app = app;
                Gdx.input = input;
                Gdx.audio = audio;
                Gdx.files = files;
                Gdx.graphics = graphics;
                Gdx.net = net;
            } else if (line.equals("blur") || line.equals("focus")) {
                controller.windowFocusChanged(line.equals("focus"));
            }
        }

        /**
         * As on a device: the loading screen leaves Back to the activity, the other screens catch
         * it. The menu already takes Escape as Back.
         */
        void back() {
            final Object screen = activity.game.getScreen();
            if (screen instanceof LoadingScreen) {
                activity.onBackPressed();
            } else if (!(screen instanceof MenuScreen)) {
                app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        input.getInputProcessor().keyDown(Keys.BACK);
                        input.getInputProcessor().keyUp(Keys.BACK);
                    }
                });
            }
        }
    }
}
