/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu from the SlidingMenu library
 * (jfeinstein10), which no registry reachable here serves. Written from the app's callers
 * (activity/base/BaseActivity); it holds only what they use.
 *
 * A plain FrameLayout: the content, a dimming scrim, then the left (behind) menu and the right
 * (secondary) menu on top. A menu is shown by making it visible; the scrim dims the content by
 * the fade degree and a tap on it shows the content again. There is no sliding animation and no
 * swipe to open, which matches the only touch mode the app sets (TOUCHMODE_NONE).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT_RIGHT = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mContent;
    private final View mScrim;
    private final FrameLayout mMenu;
    private final FrameLayout mSecondaryMenu;
    /** The menu now shown, or null while the content is shown. */
    private View mShownMenu;
    private OnOpenedListener mOpenedListener;
    private OnClosedListener mClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScrim = new View(context);
        mScrim.setBackgroundColor(Color.BLACK);
        mScrim.setAlpha(0f);
        mScrim.setVisibility(GONE);
        mScrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        addView(mScrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mMenu = newMenuFrame(context, Gravity.START);
        mSecondaryMenu = newMenuFrame(context, Gravity.END);
    }

    private FrameLayout newMenuFrame(Context context, int gravity) {
        FrameLayout frame = new FrameLayout(context);
        frame.setVisibility(GONE);
        // Opaque, so the content is not seen through the menu's rows.
        TypedArray window = context.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        frame.setBackground(window.getDrawable(0));
        window.recycle();
        // Keeps touches on the menu from reaching the scrim and content below.
        frame.setClickable(true);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        return frame;
    }

    /** Puts the view in the content area, replacing what was there. */
    public void setContent(View view) {
        setChild(mContent, view);
    }

    /** Puts the view in the left menu, replacing what was there. */
    public void setMenu(View view) {
        setChild(mMenu, view);
    }

    /** Inflates the layout into the right menu at once. */
    public void setSecondaryMenu(int layoutResId) {
        setChild(mSecondaryMenu, LayoutInflater.from(getContext()).inflate(layoutResId, mSecondaryMenu, false));
    }

    private static void setChild(ViewGroup frame, View view) {
        frame.removeAllViews();
        frame.addView(view);
    }

    public void setShadowWidthRes(int resId) {
        // No shadow is drawn.
    }

    public void setShadowDrawable(int resId) {
        // No shadow is drawn.
    }

    public void setSecondaryShadowDrawable(int resId) {
        // No shadow is drawn.
    }

    /** The strip of content left visible beside an open menu. */
    public void setBehindOffsetRes(int resId) {
        int offset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) mMenu.getLayoutParams()).setMarginEnd(offset);
        ((LayoutParams) mSecondaryMenu.getLayoutParams()).setMarginStart(offset);
        requestLayout();
    }

    /** How dark the content gets while a menu is open, from 0 (not at all) to 1 (black). */
    public void setFadeDegree(float degree) {
        mScrim.setAlpha(degree);
    }

    public void setTouchModeAbove(int touchMode) {
        // Swiping never opens a menu here, which is what TOUCHMODE_NONE asks.
    }

    public void setMode(int mode) {
        // Both menus are always available, as with LEFT_RIGHT.
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return mShownMenu != null;
    }

    /** Opens the left menu, or closes whichever menu is open. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        show(mMenu);
    }

    public void showSecondaryMenu() {
        show(mSecondaryMenu);
    }

    /** Closes the open menu, if any, and fires onClosed. */
    public void showContent() {
        if (mShownMenu == null) {
            return;
        }
        mShownMenu.setVisibility(GONE);
        mScrim.setVisibility(GONE);
        mShownMenu = null;
        if (mClosedListener != null) {
            mClosedListener.onClosed();
        }
    }

    /** Switching straight from one menu to the other closes the first, so both listeners fire. */
    private void show(View menu) {
        if (mShownMenu == menu) {
            return;
        }
        showContent();
        mScrim.setVisibility(VISIBLE);
        menu.setVisibility(VISIBLE);
        mShownMenu = menu;
        if (mOpenedListener != null) {
            mOpenedListener.onOpened();
        }
    }
}
