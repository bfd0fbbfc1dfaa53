/*
 * Shows a draggable floating button and its pop-out menu as overlay windows through the
 * WindowManager, and turns taps on the menu items into broadcasts. The constructor loads the size
 * dimensions into static fields. initViews then measures the screen and computes the drag bounds,
 * adds a full-screen close layer, the menu and the button in that order, and places the menu
 * beside the button. onDragEnd picks the nearer side edge and starts a timer object with the
 * distance to it; moveTo clamps each position it receives and makes the menu follow. The expanded,
 * menuMode, shown and hidden flags govern every visibility change, and while hideAll's hidden flag
 * is set the ...IfAllowed methods and refreshMenu leave the views alone.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.fab.FabMenu;
import com.bugtags.library.fab.RightAlignedFabMenu;
import com.bugtags.library.ui.rounded.CircleImageView;

public class FloatingButtonManager {
   /**
    * The owning service, used as the Context for resources, system services, new views,
    * preferences and broadcasts.
    */
   private BugtagsService context;
   /**
    * Bound to the looper of the thread that builds the manager; expandMenu and collapseMenu clear
    * everything queued on it before acting.
    */
   private Handler handler;
   WindowManager windowManager;
   /**
    * Full-screen layer visible only while the menu is expanded; its closeTrigger child gets the
    * CloseTriggerClickListener.
    */
   private View menuBackground;
   RelativeLayout actionView;
   private ImageView fabIcon;
   private ProgressBar progressBar;
   FabMenu menu;
   /**
    * True from expandMenu until collapseMenu; showAll and showIfAllowed bring back the menu and
    * its background only when it is set.
    */
   boolean expanded;
   /**
    * 0 after showDefaultMenu builds the report and avatar items, 1 after showPublishMenu or
    * onPublishSuccess; report and dismiss clicks hide the button only in mode 0.
    */
   private int menuMode;
   /**
    * Set through setShown and cleared by hideButton, which acts only while it is true.
    */
   private boolean shown;
   /**
    * Set by hideAll and cleared by showAll; while set, showIfAllowed, hideIfAllowed and
    * refreshMenu do nothing.
    */
   private boolean hidden;
   /**
    * These sizes are static and rewritten on each construction from the service resources, so all
    * instances share the latest values.
    */
   private static int actionSize;
   private static int menuItemSize;
   private static int actionOffset;
   /**
    * Negated action offset: minX and the left-side menu x both sit this far past the left screen
    * edge.
    */
   private static int leftMargin;
   private Point screenSize = new Point();
   private int edgeMargin;
   /**
    * Largest top y for the button, set in computeBounds; the smallest is 0.
    */
   private int maxY;
   /**
    * Horizontal range for the button window's left x, filled by computeBounds; moveTo clamps into
    * it.
    */
   int minX;
   int maxX;
   /**
    * 0 when the button is on the left, so the menu opens from the left edge and the icon turns to
    * 45; 1 on the right, where it turns to -135.
    */
   int expandDirection;
   /**
    * Set when a snap to an edge starts; onButtonTap ignores taps while it is true.
    */
   boolean animating;
   int touchStartX;
   int touchStartY;
   int downX;
   int downY;
   long lastAnimTime;
   private String userAvatarUrl;

   public FloatingButtonManager(BugtagsService service) {
      this.context = service;
      this.handler = new Handler();
      // Sizes are read before initViews because computeBounds and updateMenuPosition read these
      // static fields.
      actionSize = this.context.getResources().getDimensionPixelSize(DimenRes.btg_fab_action_size);
      menuItemSize = this.context.getResources().getDimensionPixelSize(DimenRes.btg_fab_menu_item_size);
      actionOffset = this.context.getResources().getDimensionPixelOffset(DimenRes.btg_fab_action_offset);
      leftMargin = -actionOffset;
      this.initViews();
   }

   final void updateMenuPosition() {
      WindowManager.LayoutParams actionParams = (WindowManager.LayoutParams)this.actionView.getLayoutParams();
      WindowManager.LayoutParams menuParams = (WindowManager.LayoutParams)this.menu.getLayoutParams();
      int x = actionParams.x;
      int y = actionParams.y;
      int size = actionSize;
      // The measured size is 0 until the menu has been laid out, as during initViews, so the
      // menu's expected size stands in.
      int menuWidth = this.menu.getMeasuredWidth() != 0?this.menu.getMeasuredWidth():this.menu.getExpectedWidth();
      int menuHeight = this.menu.getMeasuredHeight() != 0?this.menu.getMeasuredHeight():this.menu.getExpectedHeight();
      // Left side: the menu starts at leftMargin. Right side: its right edge lands actionOffset
      // past the screen edge, so a 1080 px screen, 300 px menu and offset 20 give x = 800.
      int menuX = this.expandDirection == 0?leftMargin:this.screenSize.x - menuWidth + actionOffset;
      // Centres the menu vertically on the button: y 300, button 120 and menu height 200 give 300
      // + 60 - 100 = 260.
      int menuY = y + size / 2 - menuHeight / 2;
      menuParams.x = menuX;
      menuParams.y = menuY;
      // The direction is pushed on every call, so the menu follows a button that has changed
      // sides.
      this.menu.setExpandDir(this.expandDirection);
      this.windowManager.updateViewLayout(this.menu, menuParams);
   }

   private View.OnTouchListener createTouchListener() {
      return new FabTouchListener(this);
   }

   // 25dp converted to pixels
   private int getMarginPx() {
      DisplayMetrics metrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
      float density = metrics.density;
      // Rounded up: density 1.5 gives 37.5, returned as 38, while density 2.0 gives exactly 50.
      return (int)Math.ceil((double)(25.0F * density));
   }

   // Damped cosine offset for the given elapsed time
   final double computeBounce(long time, long amplitude) {
      // At time 0 this returns the full amplitude; with amplitude 100 at time 20 it returns about
      // -0.97, because the cosine crosses zero near 19.6 and the exponential has shrunk to about a
      // third.
      return (double)amplitude * Math.exp(-0.055D * (double)time) * Math.cos(0.08D * (double)time);
   }

   private void animateToLeft(int x) {
      // Marking the animation stops taps. The distance is how far x lies right of minX, so x 300
      // with minX -20 gives 320.
      this.animating = true;
      int distance = x - this.minX;
      (new WindowSlideTimer(this, 500L, 5L, distance)).start();
   }

   final void moveTo(int x, int y, WindowManager.LayoutParams params) {
      // Clamps into [minX, maxX] and [0, maxY] before writing, so callers may pass overshooting
      // values: with maxX 980, an x of 1030 is written as 980.
      if(x < this.minX) {
         x = this.minX;
      } else if(x > this.maxX) {
         x = this.maxX;
      }

      if(y < 0) {
         y = 0;
      } else if(y > this.maxY) {
         y = this.maxY;
      }

      params.x = x;
      params.y = y;
      this.windowManager.updateViewLayout(this.actionView, params);
      // The menu is moved after the button so it stays centred on the new position.
      this.updateMenuPosition();
   }

   private void animateToRight(int x) {
      this.animating = true;
      // Distance to the right limit: maxX 980 and x 700 give 280.
      int distance = this.maxX - x;
      (new BounceTimer(this, 500L, 5L, distance)).start();
   }

   final void onDragEnd(int x, int y, WindowManager.LayoutParams params) {
      // The halfway split chooses the edge: on a 1080 px screen x 539 goes left and x 540 goes
      // right.
      if(x < this.screenSize.x / 2) {
         this.animateToLeft(x);
      } else {
         this.animateToRight(x);
      }

   }

   private void hideButton() {
      if(this.shown) {
         // INVISIBLE keeps the button window in the layout, unlike the GONE used by hideAll and
         // hideIfAllowed.
         this.actionView.setVisibility(View.INVISIBLE);
         this.shown = false;
      }

   }

   private void toggleMenu() {
      if(!this.expanded) {
         this.expandMenu();
      } else {
         this.collapseMenu();
      }

   }

   private void expandMenu() {
      if(!this.expanded) {
         this.menuBackground.setVisibility(View.VISIBLE);
         // Drops any task posted by an earlier collapse or publish, so it no longer runs after
         // this expand.
         this.handler.removeCallbacksAndMessages(null);
         this.menu.setVisibility(View.VISIBLE);
         this.menu.expand();
         // The icon turns in opposite senses for the two sides, 45 when opening from the left and
         // -135 when opening from the right.
         float rotation = this.expandDirection == 0?45.0F:-135.0F;
         PropertyAnimator animator = PropertyAnimator.ofFloat(this.fabIcon, "rotation", new float[]{rotation});
         animator.setDuration(300L);
         animator.start();
         this.expanded = true;
      }

   }

   private void collapseMenu() {
      if(this.expanded) {
         // The background goes at once, while the queue is cleared before posting, so only this
         // collapse's delayed HideViewRunnable stays pending.
         this.menuBackground.setVisibility(View.GONE);
         this.handler.removeCallbacksAndMessages(null);
         this.handler.postDelayed(new HideViewRunnable(this), 200L);
         this.menu.collapse();
         // The icon returns to 0 with a shorter duration than the expand animation.
         PropertyAnimator animator = PropertyAnimator.ofFloat(this.fabIcon, "rotation", new float[]{0.0F});
         animator.setDuration(100L);
         animator.start();
         this.expanded = false;
      }

   }

   final void onButtonTap() {
      // Taps during a snap are dropped, and only handled taps reach UserStepTracker.
      if(!this.animating) {
         this.toggleMenu();
         UserStepTracker.getInstance().onViewClicked(this.actionView);
      }

   }

   private void showDefaultMenu() {
      // fabIcon is still null when addMenuView calls this during initViews, because the button is
      // added after the menu.
      if(this.fabIcon != null) {
         this.fabIcon.setImageResource(R.drawable.btg_btn_fab);
      }

      // Old items go first, so each rebuild starts from an empty menu.
      this.menu.removeItems();
      ImageView reportView = new ImageView(this.context);
      reportView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      reportView.setImageResource(R.drawable.btg_btn_report);
      reportView.setOnClickListener(new RefreshClickListener2(this));
      ViewGroup.LayoutParams reportParams = new ViewGroup.LayoutParams(menuItemSize, menuItemSize);
      // setUserAvatar reads menu.getItemView(1) as a CircleImageView in mode 0, so that cast depends on the
      // order and type of the views added here.
      this.menu.addItem(reportView, reportParams);
      CircleImageView avatarView = new CircleImageView(this.context);
      avatarView.setBorderColor(0);
      // A null or empty avatar URL keeps the stock user image with no border; otherwise a border
      // width of 10 wraps the remote image, requested at menuItemSize.
      if(TextUtils.isEmpty(this.userAvatarUrl)) {
         avatarView.setBorderWidth(0);
         avatarView.setImageResource(R.drawable.btg_btn_user);
      } else {
         avatarView.setBorderWidth(10);
         String url = ImageUrls.getImageUrl(this.userAvatarUrl, menuItemSize);
         CachedHttp.display(avatarView, url);
      }

      avatarView.setOnClickListener(new UpdateDialogClickListener(this));
      ViewGroup.LayoutParams avatarParams = new ViewGroup.LayoutParams(menuItemSize, menuItemSize);
      this.menu.addItem(avatarView, avatarParams);
      this.menuMode = 0;
   }

   final void showPublishMenu() {
      if(this.fabIcon != null) {
         this.fabIcon.setImageResource(R.drawable.btg_btn_publish);
      }

      // Item 1 becomes the plain cross ImageView here, which is why setUserAvatar touches the menu
      // only in mode 0.
      this.menu.removeItems();
      ImageView tickView = new ImageView(this.context);
      tickView.setImageResource(R.drawable.btg_btn_tick);
      tickView.setOnClickListener(new ForwardingClickListener(this));
      ViewGroup.LayoutParams tickParams = new ViewGroup.LayoutParams(menuItemSize, menuItemSize);
      this.menu.addItem(tickView, tickParams);
      ImageView crossView = new ImageView(this.context);
      crossView.setImageResource(R.drawable.btg_btn_cross);
      crossView.setOnClickListener(new ProxyClickListener(this));
      ViewGroup.LayoutParams crossParams = new ViewGroup.LayoutParams(menuItemSize, menuItemSize);
      this.menu.addItem(crossView, crossParams);
      this.menuMode = 1;
   }

   final void onSubmitClick() {
      // The menu is collapsed before the confirm broadcast goes out; onCloseClick does the same
      // with the cancel action.
      this.collapseMenu();
      Intent intent = new Intent(SdkConfig.getConfirmAction());
      this.context.sendBroadcast(intent);
   }

   final void onCloseClick() {
      this.collapseMenu();
      Intent intent = new Intent(SdkConfig.getCancelAction());
      this.context.sendBroadcast(intent);
   }

   final void onReportClick() {
      this.collapseMenu();
      // Sent by the avatar item: the account portal (ReportController.showLogoutDialog).
      Intent intent = new Intent(SdkConfig.getPortalAction());
      this.context.sendBroadcast(intent);
      // In publish mode the button stays visible after the portal broadcast.
      if(this.menuMode == 0) {
         this.hideButton();
      }

   }

   final void onPublishSuccess() {
      // Acts only outside mode 1 and switches to mode 1, so repeated calls return early until
      // showDefaultMenu resets the mode to 0.
      if(this.menuMode != 1) {
         this.collapseMenu();
         // Posted after collapseMenu, because collapseMenu clears the handler queue and would
         // cancel it if it were posted earlier.
         this.handler.postDelayed(new PublishDelayRunnable(this), 300L);
         // Sent by the report item: ReportController captures the screen and opens the report screen.
         Intent intent = new Intent(SdkConfig.getReportAction());
         this.context.sendBroadcast(intent);
         this.menuMode = 1;
      }
   }

   final void onDismissClick() {
      this.collapseMenu();
      // Same mode rule as onReportClick, but with no broadcast.
      if(this.menuMode == 0) {
         this.hideButton();
      }

   }

   private void initViews() {
      // Screen size and bounds come first, because addActionButton reads maxX and screenSize.
      this.initWindowManager();
      // Added first so it lies beneath the menu and button windows added after it.
      this.addCloseLayer();
      this.addMenuView();
      this.addActionButton();
      // Both windows exist now, but the menu has no measured size yet, so updateMenuPosition uses
      // its expected size.
      this.updateMenuPosition();
   }

   private void initWindowManager() {
      // "window" is the name for Context.WINDOW_SERVICE.
      this.windowManager = (WindowManager)this.context.getSystemService("window");
      int width;
      int height;
      // Display.getSize exists from API 13; older systems read the separate width and height
      // getters.
      if(Build.VERSION.SDK_INT >= 13) {
         this.windowManager.getDefaultDisplay().getSize(this.screenSize);
      } else {
         width = this.windowManager.getDefaultDisplay().getWidth();
         height = this.windowManager.getDefaultDisplay().getHeight();
         this.screenSize.set(width, height);
      }

      // The bounds derive from screenSize, so they are recomputed after each measurement.
      this.computeBounds();
   }

   final void computeBounds() {
      // Example: width 1080, actionSize 120 and actionOffset 20 give minX -20 and maxX 980, so the
      // button can hang 20 px past either side edge.
      this.minX = leftMargin;
      this.maxX = this.screenSize.x - actionSize + actionOffset;
      this.edgeMargin = this.getMarginPx();
      // Height 1920 and a 50 px margin give maxY 1920 - 120 - 50 = 1750.
      this.maxY = this.screenSize.y - actionSize - this.getMarginPx();
   }

   private void addCloseLayer() {
      if(this.menuBackground == null) {
         LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
         this.menuBackground = inflater.inflate(BtgLayoutIds.btg_view_fab_bg, (ViewGroup)null);
         this.menuBackground.findViewById(ViewIds.closeTrigger).setOnClickListener(new CloseTriggerClickListener(this));
         // -1 for both sizes is MATCH_PARENT, so the layer spans the whole screen; it starts GONE
         // until expandMenu shows it.
         WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2002, 262664, -3);
         this.menuBackground.setVisibility(View.GONE);
         this.windowManager.addView(this.menuBackground, params);
      }
   }

   private void addActionButton() {
      if(this.actionView == null) {
         LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
         this.actionView = (RelativeLayout)inflater.inflate(BtgLayoutIds.btg_view_fab_action, (ViewGroup)null);
         this.fabIcon = (ImageView)this.actionView.findViewById(ViewIds.fabButton);
         this.progressBar = (ProgressBar)this.actionView.findViewById(ViewIds.progressBar);
         // The WRAP_CONTENT button window starts GONE until setShown, showAll or showIfAllowed
         // makes it visible.
         WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 2002, 262664, -3);
         this.actionView.setVisibility(View.GONE);
         this.actionView.setOnTouchListener(this.createTouchListener());
         // Restores the last saved position under the keys savePosition writes; with nothing
         // saved, the button starts at maxX with y 0.
         int savedX = PrefsHelper.getPrefs(this.context).getInt("x-com.bugtags.library-button_pos_x", this.maxX);
         int savedY = PrefsHelper.getPrefs(this.context).getInt("x-com.bugtags.library-button_pos_y", 0);
         // Gravity 51 is TOP|LEFT, so x and y are offsets from the top-left corner, the same frame
         // that computeBounds and moveTo use.
         params.gravity = 51;
         params.x = savedX;
         params.y = savedY;
         // A saved x past the screen's middle means the right side: width 1080 and x 980 give
         // direction 1.
         this.expandDirection = savedX > this.screenSize.x / 2?1:0;
         this.windowManager.addView(this.actionView, params);
      }
   }

   private void addMenuView() {
      if(this.menu == null) {
         // API 11 and lower get the right-aligned menu variant.
         if(Build.VERSION.SDK_INT <= 11) {
            this.menu = new RightAlignedFabMenu(this.context);
         } else {
            this.menu = new FabMenu(this.context);
         }

         WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 2002, 40, -3);
         params.gravity = 51;
         this.menu.setVisibility(View.GONE);
         this.windowManager.addView(this.menu, params);
         // Builds the default items, which also sets menuMode to 0.
         this.showDefaultMenu();
      }
   }

   final void savePosition() {
      // Saves the button's current window offsets so the next manager restores them in
      // addActionButton.
      WindowManager.LayoutParams params = (WindowManager.LayoutParams)this.actionView.getLayoutParams();
      int x = params.x;
      int y = params.y;
      PrefsHelper.getEditor(this.context).putInt("x-com.bugtags.library-button_pos_x", x).commit();
      PrefsHelper.getEditor(this.context).putInt("x-com.bugtags.library-button_pos_y", y).commit();
   }

   public void setUserAvatar(String avatarUrl) {
      // The URL is kept even when no live view is updated, so the next showDefaultMenu builds the
      // avatar from it.
      this.userAvatarUrl = avatarUrl;
      if(!TextUtils.isEmpty(this.userAvatarUrl)) {
         // Only the default menu holds the avatar at item 1; in mode 1 that slot holds the cross
         // button.
         if(this.menuMode == 0 && this.menu != null) {
            CircleImageView avatarView = (CircleImageView)this.menu.getItemView(1);
            if(avatarView != null) {
               avatarView.setBorderWidth(10);
               String url = ImageUrls.getImageUrl(this.userAvatarUrl, menuItemSize);
               CachedHttp.display(avatarView, url);
            }
         }
      } else if(this.menuMode == 0 && this.menu != null) {
         CircleImageView avatarView = (CircleImageView)this.menu.getItemView(1);
         if(avatarView != null) {
            avatarView.setBorderWidth(0);
            avatarView.setImageResource(R.drawable.btg_btn_user);
         }
      }

   }

   public void setShown(boolean shown) {
      // Records the flag that hideButton checks, then shows the button unless hideAll is in force
      // and opens the menu.
      this.shown = shown;
      this.showIfAllowed();
      this.expandMenu();
   }

   public boolean isShown() {
      return this.shown;
   }

   public void hideAll() {
      // Hides all three windows with GONE and sets hidden, which blocks the ...IfAllowed methods
      // until showAll.
      this.actionView.setVisibility(View.GONE);
      this.menuBackground.setVisibility(View.GONE);
      this.menu.setVisibility(View.GONE);
      this.hidden = true;
   }

   public void setProgressVisible(boolean visible) {
      // The bar is looked up from the inflated layout, so a layout without it leaves this a no-op;
      // GONE lets it take no space.
      if(this.progressBar != null) {
         int visibility;
         if(visible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.progressBar.setVisibility(visibility);
      }

   }

   public void showAll() {
      this.actionView.setVisibility(View.VISIBLE);
      // The menu and its background come back only if the menu was expanded when it was hidden.
      if(this.expanded) {
         this.menuBackground.setVisibility(View.VISIBLE);
         this.menu.setVisibility(View.VISIBLE);
      }

      this.hidden = false;
   }

   public void showIfAllowed() {
      if(!this.hidden) {
         this.actionView.setVisibility(View.VISIBLE);
         if(this.expanded) {
            this.menuBackground.setVisibility(View.VISIBLE);
            this.menu.setVisibility(View.VISIBLE);
         }
      }

   }

   public void hideIfAllowed() {
      // Unlike hideAll, this leaves hidden unchanged, so showIfAllowed can undo it.
      if(!this.hidden) {
         this.actionView.setVisibility(View.GONE);
         this.menuBackground.setVisibility(View.GONE);
         this.menu.setVisibility(View.GONE);
      }

   }

   public void refreshMenu() {
      if(!this.hidden) {
         // Rebuilds the default items, closes the menu and hides the button, in that order;
         // skipped while hideAll is in force.
         this.showDefaultMenu();
         this.collapseMenu();
         this.hideButton();
      }

   }

   public void onOrientationChanged() {
      // The screen and bounds are refreshed first so that the snap distances use the new minX and
      // maxX.
      this.initWindowManager();
      this.computeBounds();
      int left;
      int right;
      // The button snaps back to the edge of the side its menu opens from.
      if(this.expandDirection == 0) {
         left = ((WindowManager.LayoutParams)this.actionView.getLayoutParams()).x;
         this.animateToLeft(left);
      } else {
         // Here animateToRight measures from the button's screen x, so the distance is maxX
         // minus that position.
         right = ((WindowManager.LayoutParams)this.actionView.getLayoutParams()).x;
         this.animateToRight(right);
      }

      // A rotation also ends a hideAll and makes everything visible again.
      if(this.hidden) {
         this.showAll();
      }

   }

}
