/*
 * Binds the edit-background activity's layout to its fields and click handlers using ButterKnife's
 * runtime helpers, and later undoes that binding. The constructor looks up each view by id under
 * the given source view, casts it and stores it on the activity. For sixteen of those views it
 * also keeps a local reference and attaches a debounced listener that forwards to one of three
 * activity methods: onToolbarImageClick, onChooseMenuViewClicked or onMenuItemClick. unbind may
 * run only once; afterwards the activity's bound fields are null and those sixteen views have no
 * click listener.
 */
package pl.weldevo.unicorninvitation.activityEditBackground;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.motionView.MotionView;

public final class EditBackgroundActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null value to detect a second call.
   */
  private EditBackgroundActivity target;

  /**
   * Each view field below keeps a view that received a click listener, so that unbind can remove
   * that listener later. Views bound only as plain fields are not kept here.
   */
  private View viewToolbarChangeStickersMenu;

  private View viewToolbarChangeColorsMenu;

  private View viewToolbarChangeEmoticonsMenu;

  private View viewToolbarChangeTextFontMenu;

  private View viewToolbarChangeAlignMenu;

  private View viewToolbarOpenEmoticonsAndStickersMenu;

  private View viewToolbarOpenTextMenu;

  private View viewEditFragmentMenuButton;

  private View viewEditFragmentSaveButton;

  private View viewToolbarAddPhotoFromGallery;

  private View viewToolbarAddPhotoFromCamera;

  private View viewOpenWatchAdsPopUp;

  private View viewEditFragmentShareButton;

  private View viewToolbarChangeEditTextMenu;

  private View viewToolbarIncreaseTextSizeMenu;

  private View viewOpenGalleryButton;

  /**
   * Does every lookup eagerly, so once it returns, every bound field on target is non-null. A
   * missing id or a view of the wrong class makes ButterKnife throw IllegalStateException, and the
   * message includes the description string passed with that lookup. Assignments made before such
   * a failure stay on target.
   */
  public EditBackgroundActivity_ViewBinding(EditBackgroundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here rather than findRequiredViewAsType because this view also
    // carries a click method. Its description names that method, so a lookup failure points to it,
    // while castView's separate description names the field for a type mismatch.
    view = Utils.findRequiredView(source, R.id.toolbar_change_stickers_menu, "method 'onToolbarImageClick'");
    target.toolbarChangeStickersMenu = Utils.castView(view, R.id.toolbar_change_stickers_menu, "field 'toolbarChangeStickersMenu'", ImageView.class);
    viewToolbarChangeStickersMenu = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared re-enable step has
    // run on the main thread. A fast double tap on this view, or on any other debounced view,
    // therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // The listener captures the constructor parameter target, not this.target. The activity
        // stays reachable through this view until unbind removes the listener.
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_change_colors_menu, "method 'onToolbarImageClick'");
    target.toolbarChangeColorsMenu = Utils.castView(view, R.id.toolbar_change_colors_menu, "field 'toolbarChangeColorsMenu'", ImageView.class);
    viewToolbarChangeColorsMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_change_emoticons_menu, "method 'onToolbarImageClick'");
    target.toolbarChangeEmoticonsMenu = Utils.castView(view, R.id.toolbar_change_emoticons_menu, "field 'toolbarChangeEmoticonsMenu'", ImageView.class);
    viewToolbarChangeEmoticonsMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_change_text_font_menu, "method 'onToolbarImageClick'");
    // The activity field is named toolbarChangeTextFont, without the Menu suffix carried by the id
    // and by the local view field. A search by one name will not find the other.
    target.toolbarChangeTextFont = Utils.castView(view, R.id.toolbar_change_text_font_menu, "field 'toolbarChangeTextFont'", ImageView.class);
    viewToolbarChangeTextFontMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_change_align_menu, "method 'onToolbarImageClick'");
    target.toolbarChangeAlignMenu = Utils.castView(view, R.id.toolbar_change_align_menu, "field 'toolbarChangeAlignMenu'", ImageView.class);
    viewToolbarChangeAlignMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    // Views bound only as fields go through findRequiredViewAsType, which does the lookup and the
    // cast in one call. No local reference is kept, because there is no listener to remove later.
    target.editFragmentItems = Utils.findRequiredViewAsType(source, R.id.edit_fragment_items, "field 'editFragmentItems'", FrameLayout.class);
    // Both menu-opening views share onChooseMenuViewClicked, which receives the clicked view as
    // its only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.toolbar_open_emoticons_and_stickers_menu, "method 'onChooseMenuViewClicked'");
    target.toolbarOpenEmoticonsAndStickersMenu = Utils.castView(view, R.id.toolbar_open_emoticons_and_stickers_menu, "field 'toolbarOpenEmoticonsAndStickersMenu'", ImageView.class);
    viewToolbarOpenEmoticonsAndStickersMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onChooseMenuViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_open_text_menu, "method 'onChooseMenuViewClicked'");
    target.toolbarOpenTextMenu = Utils.castView(view, R.id.toolbar_open_text_menu, "field 'toolbarOpenTextMenu'", ImageView.class);
    viewToolbarOpenTextMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onChooseMenuViewClicked(v);
      }
    });
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", ImageView.class);
    target.frameLayoutBackground = Utils.findRequiredViewAsType(source, R.id.frame_layout_background, "field 'frameLayoutBackground'", ImageView.class);
    // The menu, save, watch-ads, share and open-gallery views all route to onMenuItemClick, so a
    // new view sent there must be distinguishable by the view argument.
    view = Utils.findRequiredView(source, R.id.edit_fragment_menu_button, "method 'onMenuItemClick'");
    target.editFragmentMenuButton = Utils.castView(view, R.id.edit_fragment_menu_button, "field 'editFragmentMenuButton'", ImageView.class);
    viewEditFragmentMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMenuItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_fragment_save_button, "method 'onMenuItemClick'");
    target.editFragmentSaveButton = Utils.castView(view, R.id.edit_fragment_save_button, "field 'editFragmentSaveButton'", ImageView.class);
    viewEditFragmentSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMenuItemClick(v);
      }
    });
    // The gallery and camera photo buttons join the style toolbar buttons on onToolbarImageClick,
    // which in total serves nine views.
    view = Utils.findRequiredView(source, R.id.toolbar_add_photo_from_gallery, "method 'onToolbarImageClick'");
    target.toolbarAddPhotoFromGallery = Utils.castView(view, R.id.toolbar_add_photo_from_gallery, "field 'toolbarAddPhotoFromGallery'", ImageView.class);
    viewToolbarAddPhotoFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_add_photo_from_camera, "method 'onToolbarImageClick'");
    target.toolbarAddPhotoFromCamera = Utils.castView(view, R.id.toolbar_add_photo_from_camera, "field 'toolbarAddPhotoFromCamera'", ImageView.class);
    viewToolbarAddPhotoFromCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_watch_ads_pop_up, "method 'onMenuItemClick'");
    target.openWatchAdsButton = Utils.castView(view, R.id.open_watch_ads_pop_up, "field 'openWatchAdsButton'", ImageView.class);
    viewOpenWatchAdsPopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMenuItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_fragment_share_button, "method 'onMenuItemClick'");
    target.editFragmentShareButton = Utils.castView(view, R.id.edit_fragment_share_button, "field 'editFragmentShareButton'", ImageView.class);
    viewEditFragmentShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMenuItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_change_edit_text_menu, "method 'onToolbarImageClick'");
    // The activity field toolbarEditChangeMenu is bound to id toolbar_change_edit_text_menu; the
    // word order differs between the two names.
    target.toolbarEditChangeMenu = Utils.castView(view, R.id.toolbar_change_edit_text_menu, "field 'toolbarEditChangeMenu'", ImageView.class);
    viewToolbarChangeEditTextMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    target.editFragmentToolbar = Utils.findRequiredViewAsType(source, R.id.edit_fragment_toolbar, "field 'editFragmentToolbar'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.edit_constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    // motionView and editText are bound by their concrete classes, MotionView and EditText. A
    // layout that declares a different class under these ids fails the cast at bind time.
    target.motionView = Utils.findRequiredViewAsType(source, R.id.main_motion_view, "field 'motionView'", MotionView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_bitmap_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_increase_text_size_menu, "method 'onToolbarImageClick'");
    // The activity field toolbarChangeTextSizeMenu is bound to id toolbar_increase_text_size_menu.
    target.toolbarChangeTextSizeMenu = Utils.castView(view, R.id.toolbar_increase_text_size_menu, "field 'toolbarChangeTextSizeMenu'", ImageView.class);
    viewToolbarIncreaseTextSizeMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onToolbarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_gallery_button, "method 'onMenuItemClick'");
    target.openGalleryButton = Utils.castView(view, R.id.open_gallery_button, "field 'openGalleryButton'", ImageView.class);
    viewOpenGalleryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onMenuItemClick(v);
      }
    });
    target.toolbarHearts = Utils.findRequiredViewAsType(source, R.id.toolbar_hearts, "field 'toolbarHearts'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.watchAdsContainer = Utils.findRequiredViewAsType(source, R.id.watch_ads_container, "field 'watchAdsContainer'", FrameLayout.class);
  }

  /**
   * Releases the activity in three steps. It first nulls target so that a repeat call throws. Next
   * it clears every field the constructor set on the activity. Last it detaches each stored
   * listener and drops the view. Removing the listeners matters because each one holds the
   * activity, and otherwise the views would keep it reachable.
   */
  @Override
  public void unbind() {
    // Reading into a local before the check lets this.target be cleared before the fields are
    // wiped, so a repeat call fails at once instead of touching the fields again.
    EditBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twenty-seven activity fields are cleared here, one for each assignment in the constructor. A
    // field added to the constructor needs a matching line here.
    target.toolbarChangeStickersMenu = null;
    target.toolbarChangeColorsMenu = null;
    target.toolbarChangeEmoticonsMenu = null;
    target.toolbarChangeTextFont = null;
    target.toolbarChangeAlignMenu = null;
    target.editFragmentItems = null;
    target.toolbarOpenEmoticonsAndStickersMenu = null;
    target.toolbarOpenTextMenu = null;
    target.cardContainer = null;
    target.frameLayoutBackground = null;
    target.editFragmentMenuButton = null;
    target.editFragmentSaveButton = null;
    target.toolbarAddPhotoFromGallery = null;
    target.toolbarAddPhotoFromCamera = null;
    target.openWatchAdsButton = null;
    target.editFragmentShareButton = null;
    target.toolbarEditChangeMenu = null;
    target.editFragmentToolbar = null;
    target.background = null;
    target.constraintLayout = null;
    target.motionView = null;
    target.editText = null;
    target.toolbarChangeTextSizeMenu = null;
    target.openGalleryButton = null;
    target.toolbarHearts = null;
    target.progressBar = null;
    target.watchAdsContainer = null;

    // All sixteen stored views are non-null at this point, because the constructor either sets
    // every one of them or throws before a binding object exists. Each listener is set to null
    // before its reference is dropped.
    viewToolbarChangeStickersMenu.setOnClickListener(null);
    viewToolbarChangeStickersMenu = null;
    viewToolbarChangeColorsMenu.setOnClickListener(null);
    viewToolbarChangeColorsMenu = null;
    viewToolbarChangeEmoticonsMenu.setOnClickListener(null);
    viewToolbarChangeEmoticonsMenu = null;
    viewToolbarChangeTextFontMenu.setOnClickListener(null);
    viewToolbarChangeTextFontMenu = null;
    viewToolbarChangeAlignMenu.setOnClickListener(null);
    viewToolbarChangeAlignMenu = null;
    viewToolbarOpenEmoticonsAndStickersMenu.setOnClickListener(null);
    viewToolbarOpenEmoticonsAndStickersMenu = null;
    viewToolbarOpenTextMenu.setOnClickListener(null);
    viewToolbarOpenTextMenu = null;
    viewEditFragmentMenuButton.setOnClickListener(null);
    viewEditFragmentMenuButton = null;
    viewEditFragmentSaveButton.setOnClickListener(null);
    viewEditFragmentSaveButton = null;
    viewToolbarAddPhotoFromGallery.setOnClickListener(null);
    viewToolbarAddPhotoFromGallery = null;
    viewToolbarAddPhotoFromCamera.setOnClickListener(null);
    viewToolbarAddPhotoFromCamera = null;
    viewOpenWatchAdsPopUp.setOnClickListener(null);
    viewOpenWatchAdsPopUp = null;
    viewEditFragmentShareButton.setOnClickListener(null);
    viewEditFragmentShareButton = null;
    viewToolbarChangeEditTextMenu.setOnClickListener(null);
    viewToolbarChangeEditTextMenu = null;
    viewToolbarIncreaseTextSizeMenu.setOnClickListener(null);
    viewToolbarIncreaseTextSizeMenu = null;
    viewOpenGalleryButton.setOnClickListener(null);
    viewOpenGalleryButton = null;
  }
}
