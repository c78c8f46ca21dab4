/*
 * Main game activity. onCreate builds the game, measures the screen, creates the handler and exit
 * dialogs, loads saved settings and checks for a new-day login bonus. Screen size is kept in
 * static fields as scale factors against an 800x480 design resolution and passed to
 * FindSomethingGame. The isPause and isOnDialogShow flags are set by lifecycle callbacks and
 * dialogs. They decide whether a focus change resumes the game or pauses its music. Back goes
 * through the SDK's exit flow, which either ends the process or shows this activity's exit dialog.
 */
package com.fd.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.dbtsdk.common.DBTSDKConfigure;
import com.dbtsdk.common.managers.DBTPayManager;
import com.fd.resource.Setting;
import com.fd.utils.NewDayCheck;
import com.xs.findobject.R;

public class FindSomethingActivity extends DoodleActivity {
    /**
     * Design resolution in landscape units; the scale factors and the rect from getRect are
     * measured against it.
     */
    public static final float fullScreenWidth = 800;
    public static final float fullScreenHeight = 480;
    private static final Rect FEATURE_VIEW_RECT_BOTTOM = new Rect(0, 705, 480, 800);

    /**
     * These defaults hold until initSizeParameter runs. After that, width is always the longer
     * side.
     */
    public static int real_DeviceHeight = 480;
    public static int real_DeviceWidth = 800;//px
    public static float screen_scaleX = 1.0f;
    public static float screen_scaleY = 1.0f;
    public float density = 1.0f;

    public final int maxHeight = 80;
    public final int maxWidth = 550;

    Dialog exitDialog, ad_exitDialog;
    ActivityHandler activityHandler;
    FindSomethingGame game;
    /**
     * Set only by the Yes buttons; onDestroy then ends the whole process.
     */
    boolean isOnDialogFinishApp = false;
    /**
     * While true, focus changes neither resume the game nor pause its music.
     */
    boolean isOnDialogShow = false;
    boolean isPause = false;

    View adView;
    public int minHeight = 0;
    public final int minHeight_dp = 50;
    public int minWidth = 0;
    public final int minWidth_dp = 350;// dp
    Rect rect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        Setting.getSharedPreferences(this);
        // Settings are loaded before checkLoginBound reads startGameNum and lastUsedTime.
        Setting.load();

        checkLoginBound();
    }

    private void init() {
        FindSomethingGame.startInit();
        game = new FindSomethingGame(this);
        initialize(game, false);
        // initialize replaced the content view; the banner container goes back on top of it.
        addContentView(mView, mView.getLayoutParams());
        initSizeParameter();

        // Created on the thread running onCreate, so its messages are handled on the UI thread.
        activityHandler = new ActivityHandler(this);

        init_UIs();

    }

    private void initSizeParameter() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        real_DeviceWidth = dm.widthPixels;
        real_DeviceHeight = dm.heightPixels;
        // Swaps the sides so width is the long side in either orientation, e.g. 1080x1920 becomes
        // 1920x1080.
        if (real_DeviceWidth < real_DeviceHeight) {
            int tmp = real_DeviceHeight;
            real_DeviceHeight = real_DeviceWidth;
            real_DeviceWidth = tmp;
        }
        // E.g. 1920x1080 gives scaleX 1920/800 = 2.4 and scaleY 1080/480 = 2.25.
        screen_scaleX = real_DeviceWidth / FindSomethingActivity.fullScreenWidth;
        screen_scaleY = real_DeviceHeight / fullScreenHeight;
        density = dm.density;
        System.out.println("real_dw=" + real_DeviceWidth
                + " real_dh=" + real_DeviceHeight + " g_X=" + FindSomethingGame.gScaleX
                + " g_Y=" + FindSomethingGame.gScaleY + " ds=" + density);

        FindSomethingGame.screen_parasInit(real_DeviceWidth, real_DeviceHeight,
                density, isPad(dm));
    }

    /**
     * Estimates the screen diagonal in inches and reports a pad at 6 or more. When densityDpi and
     * xdpi differ by more than 40, densityDpi is used for both axes; otherwise xdpi and ydpi are
     * used. E.g. 1280x800 at 160 dpi gives 8 and 5 inches, sqrt(89) = 9.43, so it is a pad.
     */
    private boolean isPad(DisplayMetrics dm) {
        double s = 0f;
        if (Math.abs(dm.densityDpi - dm.xdpi) > 40) {
            double widthInches = (double) dm.widthPixels / dm.densityDpi;
            double heightInches = (double) dm.heightPixels / dm.densityDpi;
            s = Math.pow(widthInches, 2) + Math.pow(heightInches, 2);
        } else {
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            s = x + y; // 屏幕尺寸
        }
        s = Math
                .sqrt(s);
        System.out.println("screen inches==" + s + "xdpi==" + dm.xdpi
                + " ydpi==" + dm.ydpi + " denisty.dpi=" + dm.densityDpi);

        return (s >= 6);
    }

    /**
     * Returns one shared Rect, recomputed on each call, for a 350x50 dp area centred at the bottom
     * of the 800x480 design space. As a side effect it updates minWidth and minHeight.
     */
    public Rect getRect() {
        if (rect == null) {
            rect = new Rect();
        }
        // Converts dp to design units. Density 3 and scaleX 2.4 give 437 + 2 = 439 wide, so left
        // is 180 and right is 619.
        minWidth = (int) (density * minWidth_dp / screen_scaleX) + 2;
        // The cast truncates before doubling: 3*50/2.25 = 66.6 gives 66*2 + 2 = 134. That exceeds
        // maxHeight, so top becomes 480 - 80 = 400.
        minHeight = (int) (density * minHeight_dp / screen_scaleY) * 2 + 2;
        int left = (int) ((fullScreenWidth - minWidth) / 2);
        int right = (int) ((fullScreenWidth + minWidth) / 2);
        int top = (int) fullScreenHeight - (minHeight > maxHeight ? maxHeight : minHeight);
        rect.set(left, top, right, (int) fullScreenHeight);
        System.out.println("left=" + left + " right=" + right + " top=" + top
                + " minWidth=" + minWidth + " minHeight=" + minHeight);

        System.out.println("minWidth_dp=" + minWidth_dp + "minHeight_dp=" + minHeight_dp + " density=" + density + " screen_scaleX="
                + screen_scaleX + " screen_scaleY=" + screen_scaleY);

        return rect;
    }

    /**
     * Builds both exit dialogs once. Yes flags the process exit and finishes; No dismisses the
     * dialog and clears isOnDialogShow.
     */
    public void init_UIs() {
        isOnDialogFinishApp = false;
        createView();
        // exit dialog========================
        ad_exitDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.exit)).setView(adView)
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isOnDialogFinishApp = true;
                        finish();
                    }
                })
                .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ad_exitDialog.dismiss();
                        isOnDialogShow = false;
                        System.out.println("ad dialog...");

                    }
                })
                .create();

        exitDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.exit))
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isOnDialogFinishApp = true;
                        finish();
                    }
                })
                .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismiss();
                        isOnDialogShow = false;
                        System.out.println("dialog...");

                    }
                })
                // Back or a tap outside closes it as No does.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        isOnDialogShow = false;
                    }
                })
                .create();

    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the exit flow.
        show_exitDialog();
    }

    public void show_exitDialog() {
        // The SDK chooses the path: onExit finishes and kills the process, while showExit shows
        // this activity's exit dialog.
        DBTSDKConfigure.exit(this, new DBTPayManager.ExitDelegate() {
            @Override
            public void onExit() {
                finish();
                System.exit(0);
            }

            @Override
            public void showExit() {
                exitDialog.show();
            }
        });
        // Setting the flag keeps the focus loss caused by the dialog from pausing music, and keeps
        // regaining focus from calling lockScreenOver.
        isOnDialogShow = true;
    }

    /**
     * Called from onPause; the isShowing checks skip dialogs that are not visible. onResume clears
     * isOnDialogShow afterwards.
     */
    public void hide_Dialog() {
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (ad_exitDialog.isShowing()) {
            ad_exitDialog.dismiss();
        }
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // Any failure to open the store page, such as no app handling market links, is swallowed.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void setOrientation_landscape(boolean b) {
        if (b)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        System.out.println("has Focus....\t" + hasFocus);
        if (null != game) {
            // isLockScreening follows window focus. The game is resumed on regaining focus, and
            // music is paused on losing it, only when no dialog is showing and onPause has not
            // run.
            if (hasFocus) {
                FindSomethingGame.isLockScreening = false;
                if (!isOnDialogShow && !isPause) {
                    game.lockScreenOver();
                }
            } else {
                FindSomethingGame.isLockScreening = true;
                if (!isPause && !isOnDialogShow) {
                    System.out.println("lose focus pause music.....");
                    game.pauseMusic();
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        System.out.println("start onResume FindsomethingActivity...");

        // Once pre-reading is over, a resume puts the game back on its loading screen.
        if (FindSomethingGame.isPreReadingOver) {
            game.setLoadingScreen();
        }

        isOnDialogShow = false;
        isPause = false;
        super.onResume();
        System.out.println("end onResume FindsomethingActivity...");

    }

    @Override
    protected void onPause() {
        System.out.println("start onPause FindsomethingActivity...");
        // isPause is set first so the focus loss that comes with pausing does not pause music a
        // second time; settings are saved before the game pauses.
        isPause = true;
        Setting.save_inf();
        hide_Dialog();
        game.pause();
        super.onPause();
        System.out.println("end onPause FindsomethingActivity...");
    }

    @Override
    protected void onDestroy() {
        // game is set to null after destruction, so a repeated call skips it.
        if (null != game) {
            game.destory();
            game = null;
        }
        super.onDestroy();
        // The process is killed only after the user confirmed exit with a Yes button.
        if (isOnDialogFinishApp) {
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void purchase(final int index) {
        // Marks a dialog as showing so the next focus change neither resumes the game nor pauses
        // music.
        isOnDialogShow = true;
    }

    /**
     * Counts launches. On any launch after the first whose lastUsedTime falls on another day, play
     * is re-enabled, the time is stamped and the login bonus is granted. E.g. startGameNum 3 with
     * a last use yesterday grants the bonus and becomes 4. The first launch grants nothing and
     * leaves lastUsedTime unchanged.
     */
    private void checkLoginBound() {

        long date = System.currentTimeMillis();
        if (Setting.startGameNum != 0 && !NewDayCheck.isSameDay(Setting.lastUsedTime)) {
            Setting.canPlay = true;
            Setting.lastUsedTime = date;
            FindSomethingGame.loginBonus = true;
            System.out.println("game num=" + Setting.startGameNum);
        }
        Setting.startGameNum++;

    }

    private void createView() {
    }


}
