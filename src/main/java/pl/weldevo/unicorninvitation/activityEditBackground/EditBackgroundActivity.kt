/*
 * Shows a card picture from the app's assets and lets the user place text, emoticon, sticker and
 * photo entities on a MotionView above it, then draws those entities back onto the card bitmap to
 * save or share it. Toolbar clicks switch between a main state and two sub-toolbars, and load one
 * options fragment at a time into a shared frame; those fragments call the public methods and
 * overrides here, which change the selected TextEntity and invalidate the MotionView. Gallery and
 * camera photos pass through a cropper before they become ImageEntity objects. Saving goes through
 * SaveCardTask, which hops back to the main thread. A set of boolean flags (hasUnsavedChanges,
 * saveInProgress, canSaveAgain, exitAfterSave, toolbarExpanded, fragmentBackPending,
 * newTextPending) decides what back presses and save clicks do.
 */
package pl.weldevo.unicorninvitation.activityEditBackground

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import app.mvp.BaseActivity
import app.support.BitmapUtils
import app.support.CameraPermission
import app.support.PictureFolder
import app.support.PremiumSetup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.snackbar.Snackbar
import com.zipoapps.premiumhelper.PremiumHelper
import entities.ImageEntity
import entities.MotionEntity
import entities.TextEntity
import layers.ImageLayer
import layers.TextLayer
import layers.TextStyle
import fonts.FontManager
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import logging.ErrorLogger
import pl.weldevo.unicorninvitation.R
import pl.weldevo.unicorninvitation.activityGallery.GalleryActivity
import pl.weldevo.unicorninvitation.dagger.WeldevoApplication
import pl.weldevo.unicorninvitation.fontSize.FontSizeFragment
import pl.weldevo.unicorninvitation.fragmentAligning.AligningFragment
import pl.weldevo.unicorninvitation.fragmentColors.ColorsFragment
import pl.weldevo.unicorninvitation.fragmentEmoticons.EmoticonsFragment
import pl.weldevo.unicorninvitation.fragmentFonts.FontsFragment
import pl.weldevo.unicorninvitation.fragmentStickers.StickersFragment
import pl.weldevo.unicorninvitation.menu.MenuActivity
import pl.weldevo.unicorninvitation.motionView.MotionView
import pl.weldevo.unicorninvitation.weldevo_ads.AdsManager
import interpolators.ButtonInterpolator
import listeners.FontSelectListener

/**
 * The overrides near the end are how MotionView reports selection, touches and deletions, and how
 * the options fragments report fonts, sizes, colors and picked assets; each of them ends by
 * changing entities or toolbar state here.
 */
class EditBackgroundActivity : BaseActivity<EditBackgroundPresenter>(), MotionView.MotionViewCallback, FontSelectListener {

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate, so none of the methods
     * that dereference them with !! may run before that.
     */
    @JvmField
    @BindView(R.id.background)
    var background: ImageView? = null

    /**
     * Shows the card on screen through Glide; the exported picture is built from cardBitmap, not
     * from this view.
     */
    @JvmField
    @BindView(R.id.card_container)
    var cardContainer: ImageView? = null

    @JvmField
    @BindView(R.id.main_motion_view)
    var motionView: MotionView? = null

    @JvmField
    @BindView(R.id.edit_constraint_layout)
    var constraintLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.edit_fragment_items)
    var editFragmentItems: FrameLayout? = null

    /**
     * Gets the bg_items image on every toolbar button click.
     */
    @JvmField
    @BindView(R.id.frame_layout_background)
    var frameLayoutBackground: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_add_photo_from_gallery)
    var toolbarAddPhotoFromGallery: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_align_menu)
    var toolbarChangeAlignMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_colors_menu)
    var toolbarChangeColorsMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_emoticons_menu)
    var toolbarChangeEmoticonsMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_stickers_menu)
    var toolbarChangeStickersMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_text_font_menu)
    var toolbarChangeTextFont: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_increase_text_size_menu)
    var toolbarChangeTextSizeMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_change_edit_text_menu)
    var toolbarEditChangeMenu: ImageView? = null

    @JvmField
    @BindView(R.id.edit_fragment_menu_button)
    var editFragmentMenuButton: ImageView? = null

    @JvmField
    @BindView(R.id.edit_fragment_save_button)
    var editFragmentSaveButton: ImageView? = null

    @JvmField
    @BindView(R.id.edit_fragment_share_button)
    var editFragmentShareButton: ImageView? = null

    @JvmField
    @BindView(R.id.edit_fragment_toolbar)
    var editFragmentToolbar: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_hearts)
    var toolbarHearts: ImageView? = null

    @JvmField
    @BindView(R.id.open_gallery_button)
    var openGalleryButton: ImageView? = null

    @JvmField
    @BindView(R.id.open_watch_ads_pop_up)
    var openWatchAdsButton: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_add_photo_from_camera)
    var toolbarAddPhotoFromCamera: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_open_emoticons_and_stickers_menu)
    var toolbarOpenEmoticonsAndStickersMenu: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar_open_text_menu)
    var toolbarOpenTextMenu: ImageView? = null

    /**
     * The text typed here is pushed into the selected text entity by the watcher set up in
     * setupEditTextWatcher.
     */
    @JvmField
    @BindView(R.id.edit_bitmap_text)
    var editText: EditText? = null

    @JvmField
    @BindView(R.id.progress_circular)
    var progressBar: ProgressBar? = null

    @JvmField
    @BindView(R.id.watch_ads_container)
    var watchAdsContainer: FrameLayout? = null

    /**
     * Filled by the Dagger component in initView; createPresenter dereferences it with !!, so
     * injection has to happen before BaseActivity asks for the presenter.
     */
    @JvmField
    @Inject
    var presenter: EditBackgroundPresenter? = null

    /**
     * Decoded from the same card asset that is displayed; renderCardWithEntities draws on a copy,
     * so this bitmap is left untouched. It stays null if the asset cannot be opened.
     */
    private var cardBitmap: Bitmap? = null

    /**
     * Holds the bitmap of the most recently added image entity, from either the cropper or an
     * asset path; each new image overwrites it.
     */
    private var originalBitmap: Bitmap? = null

    private var toolbarExpanded = false

    /**
     * Created at the end of onCreate; the camera button reads it.
     */
    private lateinit var appPermissionRequester: CameraPermission

    private var fragmentManager: FragmentManager? = null

    /**
     * When true, back pops the fragment back stack and the two sub-toolbar open buttons are
     * ignored.
     */
    private var fragmentBackPending = false

    /**
     * Set on a worker thread in launchCameraCapture just before the camera is launched, and read
     * again in takePictureLauncher's callback to crop the photo written there.
     */
    private lateinit var imageTempUri: Uri

    /**
     * Captured before every edit of the text field; onEntitySelected deletes this entity if its
     * text was left empty.
     */
    private var editedTextEntity: TextEntity? = null

    /**
     * The list item currently highlighted in the font or size options; when another item is
     * chosen, this one's background is set back to transparent.
     */
    private var selectedFontView: View? = null

    private var fontManager: FontManager? = null

    private var adsManager: AdsManager? = null

    /**
     * Decides whether back shows the save dialog. It is set by almost every interaction, including
     * every read of selectedTextEntity, and cleared by saving.
     */
    private var hasUnsavedChanges = false

    /**
     * Set by the dialog's save button; SaveCardTask.onPostExecute calls onBackPressed when it is
     * true so the activity closes after saving.
     */
    private var exitAfterSave = false

    /**
     * Tracks whether MotionView's last selection was a TextEntity; the color, font, size,
     * alignment and edit options refuse to open without it.
     */
    private var textEntitySelected = false

    /**
     * Blocks repeat save clicks. It is set on the main thread inside SaveCardTask and cleared
     * either when the success snackbar is dismissed or at the end of saveCard's non-saving
     * branches.
     */
    private var saveInProgress = false

    /**
     * When true, showTextToolbar adds a new default text entity; the text-menu button sets it and
     * any entity selection clears it.
     */
    private var newTextPending = true

    /**
     * Allows one save when there are no unsaved changes; cleared after that save and on every
     * entity selection.
     */
    private var canSaveAgain = true

    /**
     * Null until the first click handler loads it, which is why SaveCardTask checks it before
     * animating.
     */
    private var buttonAnimation: Animation? = null

    /**
     * GetContent returns null when the user backs out of the picker, and then nothing happens; a
     * picked image goes to the cropper rather than onto the card directly.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        try {
            PremiumSetup.INSTANCE.showInterstitialOnNextActivity(this)
            launchCropper(uri)
        } catch (e: Exception) {
            showToast(this, R.string.try_again, Toast.LENGTH_SHORT)
        }
    }

    /**
     * A successful result with no uriContent is dropped silently; any other failure shows the
     * try-again toast.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        PremiumSetup.INSTANCE.showInterstitial(this)
        if (result.isSuccessful) {
            val croppedUri = result.uriContent ?: return@registerForActivityResult
            loadImageFromUri(croppedUri)
        } else {
            showToast(this, R.string.try_again, Toast.LENGTH_SHORT)
        }
    }

    /**
     * TakePicture only reports success; the photo itself is in the file behind imageTempUri.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (!success) return@registerForActivityResult
        try {
            launchCropper(imageTempUri)
        } catch (e: Exception) {
            showToast(this, R.string.try_again, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Both buttons open a sub-toolbar; the text button also sets newTextPending, so
     * showTextToolbar creates a fresh text entity.
     */
    @OnClick(R.id.toolbar_open_emoticons_and_stickers_menu, R.id.toolbar_open_text_menu)
    fun onChooseMenuViewClicked(view: View) {
        when (view.id) {
            R.id.toolbar_open_text_menu -> if (!fragmentBackPending) {
                newTextPending = true
                showTextToolbar()
            }
            R.id.toolbar_open_emoticons_and_stickers_menu -> if (!fragmentBackPending) {
                showEmoticonsAndStickersToolbar()
            }
            else -> Unit
        }
    }

    /**
     * Like the other option openers, it highlights its own icon with the on image, shows the
     * options frame and replaces whatever fragment was in it, so the frame holds one options
     * fragment at a time.
     */
    private fun showColorsMenu() {
        if (motionView != null && textEntitySelected) {
            Glide.with(this).load(R.drawable.btn_colors_on).into(toolbarChangeColorsMenu!!)
            editFragmentItems!!.visibility = View.VISIBLE
            val fragment = ColorsFragment.newInstance()
            fragment.setEditBackgroundActivity(this)
            fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
        } else {
            showChooseTextToast()
        }
    }

    private fun showEmoticonsMenu() {
        Glide.with(this).load(R.drawable.btn_emoticons_on).into(toolbarChangeEmoticonsMenu!!)
        editFragmentItems!!.visibility = View.VISIBLE
        val fragment = EmoticonsFragment.newInstance()
        fragment.setEditBackgroundActivity(this)
        fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
    }

    /**
     * The fragment gets the font names, a name-to-typeface map built again on each opening, and
     * the selected entity's style so it can see the current font.
     */
    private fun showFontsMenu() {
        if (motionView != null && textEntitySelected && fontManager != null) {
            Glide.with(this).load(R.drawable.btn_fonts_on).into(toolbarChangeTextFont!!)
            // This getter marks hasUnsavedChanges as a side effect, so merely opening the font
            // list counts as a change.
            val selectedTextEntity = selectedTextEntity
            editFragmentItems!!.visibility = View.VISIBLE
            val fragment = FontsFragment.newInstance()
            fragment.setActivity(this)
            fragment.setFonts(fontManager!!.fontNames)
            fragment.setTypefaces(buildFontTypefaceMap())
            if (selectedTextEntity != null) fragment.setTextStyle(selectedTextEntity.layer.style)
            fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
        } else {
            showChooseTextToast()
        }
    }

    private fun showStickersMenu() {
        Glide.with(this).load(R.drawable.btn_stickers_on).into(toolbarChangeStickersMenu!!)
        editFragmentItems!!.visibility = View.VISIBLE
        val fragment = StickersFragment.newInstance()
        fragment.setActivity(this)
        fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
    }

    private fun showEmoticonsAndStickersToolbar() {
        // toolbarExpanded marks that a sub-toolbar is showing. Both sub-toolbars only switch from
        // the main state; resetToolbar returns to it.
        if (!toolbarExpanded) {
            toolbarOpenTextMenu!!.visibility = View.INVISIBLE
            toolbarOpenEmoticonsAndStickersMenu!!.visibility = View.INVISIBLE
            toolbarChangeColorsMenu!!.visibility = View.INVISIBLE
            toolbarEditChangeMenu!!.visibility = View.INVISIBLE
            toolbarChangeTextSizeMenu!!.visibility = View.INVISIBLE
            toolbarAddPhotoFromGallery!!.visibility = View.VISIBLE
            toolbarAddPhotoFromCamera!!.visibility = View.VISIBLE
            toolbarChangeStickersMenu!!.visibility = View.VISIBLE
            toolbarChangeEmoticonsMenu!!.visibility = View.VISIBLE
            toolbarExpanded = true
        }
    }

    /**
     * Switches to the text tools. When newTextPending is set it adds a default text entity and
     * then loads into the editor whichever entity MotionView reports as selected.
     */
    private fun showTextToolbar() {
        if (!toolbarExpanded) {
            toolbarOpenTextMenu!!.visibility = View.INVISIBLE
            toolbarOpenEmoticonsAndStickersMenu!!.visibility = View.INVISIBLE
            toolbarAddPhotoFromGallery!!.visibility = View.INVISIBLE
            toolbarAddPhotoFromCamera!!.visibility = View.INVISIBLE
            toolbarChangeTextFont!!.visibility = View.VISIBLE
            toolbarChangeAlignMenu!!.visibility = View.VISIBLE
            toolbarChangeColorsMenu!!.visibility = View.VISIBLE
            toolbarEditChangeMenu!!.visibility = View.VISIBLE
            toolbarChangeTextSizeMenu!!.visibility = View.VISIBLE
            if (newTextPending) {
                addDefaultTextEntity()
                loadTextIntoEditor()
            }
            toolbarExpanded = true
        }
    }

    /**
     * The temp file and its content URI are prepared on a separate thread; any failure there is
     * only printed, and the camera is not launched.
     */
    private fun launchCameraCapture() {
        try {
            Thread {
                try {
                    // The camera app writes the photo into this temporary file shared through the FileProvider
                    val file = File.createTempFile("temp", ".jpg", getExternalFilesDir(null))
                    // The authority must match the FileProvider declared for this package in the
                    // manifest, or getUriForFile throws and the capture stops.
                    imageTempUri = FileProvider.getUriForFile(
                        this@EditBackgroundActivity, "$packageName.provider", file,
                    )
                    PremiumSetup.refresh()
                    takePictureLauncher.launch(imageTempUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showChooseTextToast() {
        showToast(this, R.string.chose_text_entity, Toast.LENGTH_SHORT)
    }

    /**
     * When a permission is missing, the capture is handed to request as a callback rather than run
     * straight away.
     */
    private fun requestCameraPermissionAndCapture() {
        if (appPermissionRequester.isAllGranted) {
            launchCameraCapture()
        } else {
            appPermissionRequester.request { launchCameraCapture() }
        }
    }

    /**
     * Resets every sub-toolbar icon to its off image; click handlers call this first and then load
     * the on image for the one button clicked. It also restores the bottom buttons and hides the
     * text editor.
     */
    private fun loadToolbarIcons() {
        Glide.with(this).load(R.drawable.btn_aligning).into(toolbarChangeAlignMenu!!)
        Glide.with(this).load(R.drawable.btn_fonts).into(toolbarChangeTextFont!!)
        Glide.with(this).load(R.drawable.btn_colors).into(toolbarChangeColorsMenu!!)
        Glide.with(this).load(R.drawable.btn_edit).into(toolbarEditChangeMenu!!)
        Glide.with(this).load(R.drawable.btn_text_size).into(toolbarChangeTextSizeMenu!!)
        Glide.with(this).load(R.drawable.btn_emoticons).into(toolbarChangeEmoticonsMenu!!)
        Glide.with(this).load(R.drawable.btn_stickers).into(toolbarChangeStickersMenu!!)
        Glide.with(this).load(R.drawable.btn_gallery).into(toolbarAddPhotoFromGallery!!)
        Glide.with(this).load(R.drawable.btn_photo).into(toolbarAddPhotoFromCamera!!)
        updateBottomButtons()
    }

    /**
     * Renders the card with all entities, writes it through BitmapUtils under a name made of the
     * current time in milliseconds plus .jpeg, and broadcasts a media scan so gallery apps can
     * list the file.
     */
    private fun saveBitmapToGallery() {
        showSaveSnackbar()
        // Cleared before rendering; rendering reads MotionView's entity list, not
        // selectedTextEntity, so the flag stays cleared.
        hasUnsavedChanges = false
        val filename = System.currentTimeMillis().toString() + ".jpeg"
        val saved = BitmapUtils.saveBitmap(renderCardWithEntities(), filename)
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved))
        sendBroadcast(mediaScanIntent)
        sendBroadcast(mediaScanIntent)
        PremiumSetup.`showHappyMoment$default`(PremiumSetup.INSTANCE, this, 0, 2, null)
    }

    /**
     * Each PropertyValuesHolder has one value, so the animation runs from the current scale to
     * 0.75; REVERSE with INFINITE repeats makes the button pulse down and back up every 680 ms.
     */
    private fun animateWatchAdsButton() {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            openWatchAdsButton,
            PropertyValuesHolder.ofFloat("scaleX", 0.75f),
            PropertyValuesHolder.ofFloat("scaleY", 0.75f),
        )
        animator.setDuration(680)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    private fun loadCardBackground() {
        val cardName = intent.getStringExtra("cardName")
        val url = ASSET_PREFIX + cardName
        try {
            assets.open(CARD_ASSET_DIR + cardName).use { stream -> cardBitmap = BitmapFactory.decodeStream(stream) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Glide.with(this).load(url).into(cardContainer!!)
    }

    /**
     * Returns to the main toolbar: only the two open buttons stay visible and the options frame is
     * removed. setupToolbarImages reloads the icons, and through loadToolbarIcons it also restores
     * the bottom buttons and hides the keyboard.
     */
    private fun resetToolbar() {
        toolbarOpenTextMenu!!.visibility = View.VISIBLE
        toolbarOpenEmoticonsAndStickersMenu!!.visibility = View.VISIBLE
        toolbarChangeStickersMenu!!.visibility = View.INVISIBLE
        toolbarChangeEmoticonsMenu!!.visibility = View.INVISIBLE
        toolbarAddPhotoFromGallery!!.visibility = View.INVISIBLE
        toolbarAddPhotoFromCamera!!.visibility = View.INVISIBLE
        toolbarChangeColorsMenu!!.visibility = View.INVISIBLE
        toolbarChangeTextFont!!.visibility = View.INVISIBLE
        toolbarChangeAlignMenu!!.visibility = View.INVISIBLE
        toolbarEditChangeMenu!!.visibility = View.INVISIBLE
        toolbarChangeTextSizeMenu!!.visibility = View.INVISIBLE
        editFragmentItems!!.visibility = View.GONE
        setupToolbarImages()
        toolbarExpanded = false
    }

    /**
     * beforeTextChanged remembers the entity being edited so that onEntitySelected can later
     * remove it if its text ends up empty; afterTextChanged writes the new text into the selected
     * entity.
     */
    private fun setupEditTextWatcher() {
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                editedTextEntity = selectedTextEntity
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateTextEntity(s.toString())
            }
        })
    }

    /**
     * SHOW_IMPLICIT pairs with the HIDE_IMPLICIT_ONLY flag used in hideKeyboard.
     */
    private fun showKeyboard() {
        editText!!.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The watch-ads button is shown only when the presenter has stickers and the user is not
     * premium; this method never hides it, showEditTextMode does.
     */
    private fun updateBottomButtons() {
        editFragmentMenuButton!!.visibility = View.VISIBLE
        editFragmentShareButton!!.visibility = View.VISIBLE
        if (presenter!!.stickerCount > 0 && !PremiumSetup.isPremium()) {
            openWatchAdsButton!!.visibility = View.VISIBLE
        }
        editFragmentSaveButton!!.visibility = View.VISIBLE
        editText!!.visibility = View.INVISIBLE
        hideKeyboard()
    }

    /**
     * Makes the gallery button unclickable while a save runs; hideSavingProgress undoes both
     * changes in onPostExecute.
     */
    fun showSavingProgress() {
        progressBar!!.visibility = View.VISIBLE
        openGalleryButton!!.isClickable = false
    }

    /**
     * Opens the cropper with guidelines shown; its result arrives in cropImageLauncher.
     */
    private fun launchCropper(uri: Uri) {
        try {
            val options = CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.ON
            }
            cropImageLauncher.launch(CropImageContractOptions(uri, options))
        } catch (e: Exception) {
            showToast(this, R.string.try_again, Toast.LENGTH_SHORT)
            e.printStackTrace()
        }
    }

    /**
     * Decodes the cropped image at full size and sizes the new entity against the MotionView's
     * current width and height. Only IOException is caught and logged.
     */
    private fun loadImageFromUri(uri: Uri) {
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            val imageLayer = ImageLayer()
            val bitmap = originalBitmap ?: return
            val viewWidth = motionView!!.width
            val viewHeight = motionView!!.height
            val entity = ImageEntity(imageLayer, bitmap, viewWidth, viewHeight)
            motionView!!.addEntityAndPosition(entity)
        } catch (e: IOException) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * Fills the text field with the selected entity's text and places the cursor at the end. It
     * then switches to edit mode even when no text entity is selected. The setText call fires the
     * watcher, but updateTextEntity ignores text that has not changed.
     */
    private fun loadTextIntoEditor() {
        val selected = selectedTextEntity
        if (selected != null) {
            editText!!.setText(selected.layer.text)
            editText!!.setSelection(editText!!.text.length)
        }
        showEditTextMode()
    }

    /**
     * Adds an emoticon or sticker chosen in a fragment through onImagePicked; if no bitmap can be
     * loaded for the path, nothing is added.
     */
    private fun addImageEntity(assetPath: String) {
        originalBitmap = BitmapUtils.loadAssetBitmap(this, assetPath)
        val imageLayer = ImageLayer()
        val bitmap = originalBitmap ?: return
        val viewWidth = motionView!!.width
        val viewHeight = motionView!!.height
        val entity = ImageEntity(imageLayer, bitmap, viewWidth, viewHeight)
        motionView!!.addEntityAndPosition(entity)
        hasUnsavedChanges = true
    }

    /**
     * Skips the update when the text already matches, so filling the field from the entity does
     * not trigger a redraw.
     */
    fun updateTextEntity(text: String) {
        val selected = selectedTextEntity
        if (selected != null) {
            val layer = selected.layer
            if (text != layer.text) {
                layer.setText(text)
                selected.update()
                motionView!!.invalidate()
            }
        }
    }

    /**
     * The text size 0.07 replaces the 0.075 set by createTextLayer. After MotionView places the
     * entity, its y is multiplied by 0.5, so a y of 800 becomes 400 and the text sits higher. The
     * position is written back explicitly before the redraw.
     */
    private fun addDefaultTextEntity() {
        newTextPending = true
        val textLayer = createTextLayer()
        textLayer.style.size = DEFAULT_TEXT_SIZE
        textLayer.style.fontName = DEFAULT_FONT_NAME
        val viewWidth = motionView!!.width
        val viewHeight = motionView!!.height
        val entity = TextEntity(textLayer, viewWidth, viewHeight, fontManager!!)
        motionView!!.addEntityAndPosition(entity)
        val point = entity.position
        point.y *= TEXT_VERTICAL_OFFSET_FACTOR
        entity.position = point
        motionView!!.invalidate()
        hasUnsavedChanges = true
    }

    /**
     * Below API level 32 (S_V2) the write-storage permission must be granted first. In that branch
     * this call only asks for the permission and renders nothing.
     */
    private fun requestStoragePermissionAndShare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE,
            )
        } else {
            shareBitmap(renderCardWithEntities())
        }
    }

    /**
     * Uses the same storage check as saving. listFiles returns null when the folder is missing or
     * cannot be read, and that counts as empty. The directory File is passed as a Serializable
     * extra to GalleryActivity.
     */
    private fun openGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE,
            )
        } else {
            val directory = PictureFolder.getPicturesDirectory()
            val files = directory.listFiles()
            if (files == null || files.size == 0) {
                createSnackbar(resources.getString(R.string.gallery_is_empty), Snackbar.LENGTH_LONG).show()
            } else {
                val intent = Intent(this, GalleryActivity::class.java)
                intent.putExtra("files", directory)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs on the main thread from SaveCardTask and has four outcomes: ask for storage permission;
     * save pending changes; allow one extra save when canSaveAgain is set; or tell the user the
     * card is already saved. In the permission branch, exitAfterSave is cleared so onPostExecute
     * will not close the screen, and the changes stay flagged.
     */
    private fun saveCard() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE,
            )
            exitAfterSave = false
            hasUnsavedChanges = true
        } else if (hasUnsavedChanges) {
            // saveInProgress is reset once the success snackbar is dismissed
            saveBitmapToGallery()
            hasUnsavedChanges = false
            return
        } else if (canSaveAgain) {
            saveBitmapToGallery()
            canSaveAgain = false
            return
        } else {
            createSnackbar(resources.getString(R.string.you_have_saved_this_card), Snackbar.LENGTH_LONG).show()
        }
        // Reached only by the permission and already-saved branches, which show no success
        // snackbar that could clear the flag.
        saveInProgress = false
    }

    /**
     * Loaded again on every click so each tapped button gets its own fresh animation.
     */
    private fun setupButtonAnimation() {
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_buttons)
        val interpolator = ButtonInterpolator(1.0, 8.0)
        buttonAnimation?.interpolator = interpolator
    }

    /**
     * Copies the card into a mutable bitmap and draws each entity's bitmap with its matrix scaled
     * from view coordinates to card pixels. For example, a 1080x1920 card under a 540x960 view
     * gives scale 2 on both axes. Entities are drawn in list order, so later ones end up on top;
     * with no entities the result is a plain copy of the card.
     */
    private fun renderCardWithEntities(): Bitmap {
        val result = cardBitmap!!.copy(cardBitmap!!.config, true)
        val entities: List<MotionEntity?> = motionView!!.entities
        val canvas = Canvas(result)
        if (entities != null && entities.size > 0) {
            val scaleX = canvas.width.toFloat() / motionView!!.width
            val scaleY = canvas.height.toFloat() / motionView!!.height
            for (entity in entities) {
                val matrix = entity!!.getMatrix()
                matrix.postScale(scaleX, scaleY)
                canvas.drawBitmap(entity.bitmap, matrix, null)
            }
        }
        return result
    }

    /**
     * Black text at size 0.075; addDefaultTextEntity overrides the size and font afterwards.
     */
    private fun createTextLayer(): TextLayer {
        val layer = TextLayer()
        val textStyle = TextStyle()
        textStyle.color = Color.BLACK
        textStyle.size = 0.075f
        layer.setStyle(textStyle)
        return layer
    }

    /**
     * Maps each font name from FontManager to its Typeface for the fonts fragment.
     */
    private fun buildFontTypefaceMap(): MutableMap<String, Typeface> {
        val typefaceMap: MutableMap<String, Typeface> = HashMap()
        for (fontName in fontManager!!.fontNames) {
            val typeface = fontManager!!.getTypeface(fontName)
            typefaceMap.put(fontName, typeface)
        }
        return typefaceMap
    }

    @OnClick(
        R.id.toolbar_change_stickers_menu, R.id.toolbar_change_colors_menu, R.id.toolbar_change_emoticons_menu,
        R.id.toolbar_change_text_font_menu, R.id.toolbar_change_align_menu, R.id.toolbar_add_photo_from_gallery,
        R.id.toolbar_add_photo_from_camera, R.id.toolbar_change_edit_text_menu, R.id.toolbar_increase_text_size_menu
    )
    /**
     * Order matters: the animation is reloaded, then every icon is reset to its off image, then
     * the branch loads the on image for the button clicked. toolbarExpanded is set even for the
     * gallery and camera buttons, so the next back press resets the toolbar.
     */
    fun onToolbarImageClick(view: View) {
        setupButtonAnimation()
        loadToolbarIcons()
        when (view.id) {
            R.id.toolbar_add_photo_from_gallery -> {
                toolbarAddPhotoFromGallery!!.startAnimation(buttonAnimation)
                pickImageFromGallery()
            }
            R.id.toolbar_add_photo_from_camera -> {
                toolbarAddPhotoFromCamera!!.startAnimation(buttonAnimation)
                requestCameraPermissionAndCapture()
            }
            R.id.toolbar_change_stickers_menu -> {
                toolbarChangeStickersMenu!!.startAnimation(buttonAnimation)
                showStickersMenu()
            }
            R.id.toolbar_change_emoticons_menu -> {
                toolbarChangeEmoticonsMenu!!.startAnimation(buttonAnimation)
                showEmoticonsMenu()
            }
            R.id.toolbar_change_colors_menu -> {
                toolbarChangeColorsMenu!!.startAnimation(buttonAnimation)
                showColorsMenu()
            }
            R.id.toolbar_change_edit_text_menu -> {
                toolbarEditChangeMenu!!.startAnimation(buttonAnimation)
                onEditTextMenuClick()
            }
            R.id.toolbar_increase_text_size_menu -> {
                toolbarChangeTextSizeMenu!!.startAnimation(buttonAnimation)
                showFontSizeMenu()
            }
            R.id.toolbar_change_text_font_menu -> {
                toolbarChangeTextFont!!.startAnimation(buttonAnimation)
                showFontsMenu()
            }
            R.id.toolbar_change_align_menu -> {
                toolbarChangeAlignMenu!!.startAnimation(buttonAnimation)
                showAligningMenu()
            }
            else -> Unit
        }
        toolbarExpanded = true
        Glide.with(this).load(R.drawable.bg_items).dontAnimate().into(frameLayoutBackground!!)
    }

    /**
     * Hides the options frame and opens the keyboard on the selected text; loadTextIntoEditor also
     * shows the keyboard again through showEditTextMode.
     */
    private fun onEditTextMenuClick() {
        if (motionView != null && textEntitySelected) {
            editFragmentItems!!.visibility = View.GONE
            Glide.with(this).load(R.drawable.btn_edit_on).into(toolbarEditChangeMenu!!)
            showKeyboard()
            loadTextIntoEditor()
            val textEntity = selectedTextEntity
            textEntity?.let { it.update() }
            motionView!!.invalidate()
        } else {
            showChooseTextToast()
        }
    }

    /**
     * Changes the font name in the entity's style, rebuilds the entity with update, then redraws.
     */
    private fun applyFont(fontName: String) {
        val textEntity = selectedTextEntity
        if (textEntity != null) {
            textEntity.layer.style.fontName = fontName
            textEntity.update()
            motionView!!.invalidate()
        }
    }

    /**
     * Passes the current style so the size fragment can start from the entity's present size.
     */
    private fun showFontSizeMenu() {
        if (motionView != null && textEntitySelected) {
            val selectedEntity = selectedTextEntity
            Glide.with(this).load(R.drawable.btn_text_size_on).into(toolbarChangeTextSizeMenu!!)
            editFragmentItems!!.visibility = View.VISIBLE
            val fragment = FontSizeFragment.newInstance()
            fragment.setActivity(this)
            if (selectedEntity != null) fragment.setTextStyle(selectedEntity.layer.style)
            fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
        } else {
            showChooseTextToast()
        }
    }

    /**
     * Flags unsaved changes before the picker opens, so the flag stays set even if the user
     * cancels.
     */
    private fun pickImageFromGallery() {
        try {
            hasUnsavedChanges = true
            PremiumSetup.refresh()
            pickImageLauncher.launch("image/*")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null when nothing is selected or when the selection is not a TextEntity. Every read also
     * sets hasUnsavedChanges, including reads made only to check the selection.
     */
    private val selectedTextEntity: TextEntity?
        get() {
            hasUnsavedChanges = true
            if (motionView != null && motionView!!.getSelectedEntity() is TextEntity) {
                return motionView!!.getSelectedEntity() as TextEntity
            }
            return null
        }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was opened implicitly, as showKeyboard
     * does.
     */
    fun hideKeyboard() {
        editText!!.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText!!.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * The counterpart of updateBottomButtons: it hides the menu, share, save and watch-ads buttons
     * and shows the text field with the keyboard.
     */
    private fun showEditTextMode() {
        editFragmentMenuButton!!.visibility = View.INVISIBLE
        editFragmentShareButton!!.visibility = View.INVISIBLE
        openWatchAdsButton!!.visibility = View.GONE
        editFragmentSaveButton!!.visibility = View.INVISIBLE
        editText!!.visibility = View.VISIBLE
        showKeyboard()
    }

    fun hideSavingProgress() {
        progressBar!!.visibility = View.INVISIBLE
        openGalleryButton!!.isClickable = true
    }

    /**
     * The callback clears saveInProgress however the snackbar is dismissed, which re-enables the
     * save button.
     */
    private fun showSaveSnackbar() {
        val snackbar = createSnackbar(resources.getString(R.string.success_saved_bitmap), Snackbar.LENGTH_LONG)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                super.onDismissed(transientBottomBar, event)
                saveInProgress = false
            }
        })
        snackbar.show()
    }

    /**
     * The reward-ads icon is loaded only when the presenter has stickers. The chain ends in
     * loadToolbarIcons and updateBottomButtons.
     */
    private fun setupToolbarImages() {
        Glide.with(this).load(R.drawable.bg_cards).into(background!!)
        Glide.with(this).load(R.drawable.btn_menu).into(editFragmentMenuButton!!)
        Glide.with(this).load(R.drawable.btn_save).into(editFragmentSaveButton!!)
        Glide.with(this).load(R.drawable.btn_share).into(editFragmentShareButton!!)
        if (presenter!!.stickers.size > 0) {
            Glide.with(this).load(R.drawable.btn_reward_ads).into(openWatchAdsButton!!)
        }
        Glide.with(this).load(R.drawable.bg_tbar).into(editFragmentToolbar!!)
        Glide.with(this).load(R.drawable.bg_toolbar_hearts).into(toolbarHearts!!)
        Glide.with(this).load(R.drawable.btn_galery).into(openGalleryButton!!)
        Glide.with(this).load(R.drawable.btn_text_comics_cloud).into(toolbarOpenTextMenu!!)
        Glide.with(this).load(R.drawable.btn_stickers_emoticons).into(toolbarOpenEmoticonsAndStickersMenu!!)
        loadToolbarIcons()
    }

    private fun showAligningMenu() {
        if (motionView != null && textEntitySelected) {
            Glide.with(this).load(R.drawable.btn_aligning_on).into(toolbarChangeAlignMenu!!)
            editFragmentItems!!.visibility = View.VISIBLE
            val fragment = AligningFragment.newInstance()
            fragment.setEditBackgroundActivity(this)
            fragmentManager!!.beginTransaction().replace(R.id.edit_fragment_items, fragment).commit()
        } else {
            showChooseTextToast()
        }
    }

    /**
     * The close icon keeps the user editing with changes still flagged; the negative button leaves
     * without saving; the positive button saves with exitAfterSave set, so onPostExecute calls
     * onBackPressed once the save is done.
     */
    private fun showBackPressedDialog() {
        val dialog = createQuestionDialog(this, resources.getString(R.string.back_pressed))
        val negativeButton = dialog.findViewById<TextView>(R.id.negative_pop_up_msg)
        val positiveButton = dialog.findViewById<TextView>(R.id.positive_pop_up_msg)
        dialog.findViewById<ImageView>(R.id.close_sure_pop_up).setOnClickListener {
            hasUnsavedChanges = true
            dialog.dismiss()
        }
        negativeButton.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        positiveButton.setOnClickListener {
            exitAfterSave = true
            SaveCardTask(this).execute()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fired when MotionView's selection changes, entity being null when nothing is selected. The
     * toolbar is reset first; an empty text entity left from the previous edit is then deleted. A
     * text selection reopens the text tools without adding a new entity because newTextPending is
     * now false; any other selection closes the options frame.
     */
    override fun onEntitySelected(entity: MotionEntity?) {
        canSaveAgain = false
        resetToolbar()
        if (editedTextEntity != null && editedTextEntity!!.layer.text == "") {
            motionView!!.deleteEntity(editedTextEntity)
            editedTextEntity!!.isSelected = false
            editedTextEntity = null
        }
        textEntitySelected = entity is TextEntity
        hasUnsavedChanges = true
        newTextPending = false
        if (textEntitySelected) {
            showTextToolbar()
        } else {
            editFragmentItems!!.visibility = View.GONE
            updateBottomButtons()
        }
    }

    /**
     * Any touch on the canvas counts as an unsaved change.
     */
    override fun onMotionViewTouched() {
        hasUnsavedChanges = true
    }

    /**
     * Acts only on a selected text entity, though the view is redrawn in every case; the vertical
     * flip and mirror below follow the same pattern.
     */
    fun flipSelectedEntityHorizontally() {
        val selectedTextEntity = selectedTextEntity
        if (selectedTextEntity != null) {
            selectedTextEntity.flipHorizontally()
        }
        selectedTextEntity?.let { it.update() }
        motionView!!.invalidate()
    }

    fun flipSelectedEntityVertically() {
        val selectedTextEntity = selectedTextEntity
        if (selectedTextEntity != null) {
            selectedTextEntity.flipVertically()
        }
        selectedTextEntity?.let { it.update() }
        motionView!!.invalidate()
    }

    fun mirrorSelectedEntity() {
        val selectedTextEntity = selectedTextEntity
        if (selectedTextEntity != null) {
            selectedTextEntity.mirror()
        }
        selectedTextEntity?.let { it.update() }
        motionView!!.invalidate()
    }

    /**
     * Clears the previously highlighted font item before recording the new one and applying its
     * font.
     */
    override fun onFontSelected(fontName: String, itemView: View) {
        if (selectedFontView != null) {
            selectedFontView!!.setBackgroundColor(Color.TRANSPARENT)
        }
        selectedFontView = itemView
        applyFont(fontName)
    }

    override fun onImagePicked(assetPath: String) {
        addImageEntity(assetPath)
    }

    /**
     * Shares selectedFontView with the font list, so only one item across both lists keeps the
     * highlight state.
     */
    override fun onSizeChanged(size: Float, view: View) {
        if (selectedFontView != null) {
            selectedFontView!!.setBackgroundColor(Color.TRANSPARENT)
        }
        selectedFontView = view
        val selectedEntity = selectedTextEntity
        if (selectedEntity != null) {
            selectedEntity.layer.style.size = size
            selectedEntity.update()
        }
        motionView!!.invalidate()
    }

    /**
     * Returns to the main toolbar and clears MotionView's selection after an entity is removed.
     */
    override fun onEntityDeleted(entity: MotionEntity) {
        resetToolbar()
        motionView!!.unselectEntity()
    }

    /**
     * Writes the color into the selected text entity's style and rebuilds it; with no text
     * selected the call does nothing.
     */
    override fun onColorChanged(colorCode: Int) {
        val selectedTextEntity = selectedTextEntity
        if (selectedTextEntity != null) {
            selectedTextEntity.layer.style.setColor(colorCode)
            selectedTextEntity.update()
            motionView!!.invalidate()
        }
    }

    /**
     * Dagger injection here fills presenter, which createPresenter relies on.
     */
    override fun initView() {
        val application = application as WeldevoApplication
        application.getPresenterComponent().inject(this)
    }

    override fun createPresenter(): EditBackgroundPresenter {
        return presenter!!
    }

    /**
     * Back is handled in order of precedence. A pending fragment pops first; an expanded toolbar
     * collapses and leaves MotionView's edit mode; unsaved changes open the dialog; only then does
     * the activity close. After a save from the dialog, a toolbar left expanded takes the first
     * back press.
     */
    override fun onBackPressed() {
        if (fragmentBackPending) {
            fragmentBackPending = false
            fragmentManager!!.popBackStackImmediate()
        } else if (toolbarExpanded) {
            resetToolbar()
            motionView!!.exitEditMode()
        } else if (hasUnsavedChanges) {
            showBackPressedDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * ButterKnife.bind must come before anything else that uses a view. The card is loaded before
     * the toolbar images. The camera permission helper is created last, before any click can reach
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_invitation)
        ButterKnife.bind(this)
        loadCardBackground()
        setupToolbarImages()
        fragmentManager = supportFragmentManager
        fontManager = FontManager(resources)
        adsManager = AdsManager(this)
        motionView!!.setMotionViewCallback(this)
        animateWatchAdsButton()
        setupEditTextWatcher()
        appPermissionRequester = CameraPermission(this, CameraPermission.Companion(null).getPermissions())
    }

    @OnClick(
        R.id.edit_fragment_menu_button, R.id.edit_fragment_save_button, R.id.open_watch_ads_pop_up,
        R.id.edit_fragment_share_button, R.id.open_gallery_button
    )
    /**
     * A save click is ignored while saveInProgress is set. The watch-ads button is the only one
     * here without a press animation.
     */
    fun onMenuItemClick(view: View) {
        setupButtonAnimation()
        when (view.id) {
            R.id.edit_fragment_menu_button -> {
                editFragmentMenuButton!!.startAnimation(buttonAnimation)
                startActivity(Intent(this@EditBackgroundActivity, MenuActivity::class.java))
            }
            R.id.edit_fragment_share_button -> {
                editFragmentShareButton!!.startAnimation(buttonAnimation)
                requestStoragePermissionAndShare()
            }
            R.id.open_watch_ads_pop_up -> {
                PremiumSetup.INSTANCE.showSourceAd(this, "edit_background")
            }
            R.id.edit_fragment_save_button -> if (!saveInProgress) {
                SaveCardTask(this).execute()
            }
            R.id.open_gallery_button -> {
                openGalleryButton!!.startAnimation(buttonAnimation)
                openGallery()
            }
            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // A scope cancelled in onStop cannot start new coroutines, so a new one is created when
        // the activity comes back.
        if (!coroutineScope.isActive) coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Collects the premium status flow on the main dispatcher for as long as the activity is
        // started.
        coroutineScope.launch { PremiumHelper.z.a().m0().collect(PremiumStatusCollector(this@EditBackgroundActivity)) }
    }

    override fun onStop() {
        super.onStop()
        // Stops the premium-status collection while the activity is not visible.
        coroutineScope.cancel()
    }

    /**
     * Its initializer runs when the activity is constructed, so the scope exists before the first
     * onStart even though it is declared below.
     */
    private var coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Lets a fragment register its initially highlighted item, so the next pick clears that item's
     * background.
     */
    override fun saveFirstClickedView(itemView: View) {
        selectedFontView = itemView
    }

    /**
     * Forwards each premium-status value; only true triggers a presenter refresh, and false is
     * ignored.
     */
    private class PremiumStatusCollector(private val activity: EditBackgroundActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            this.handleStatus(value)
        }

        suspend fun handleStatus(isPremium: Boolean) {
            if (isPremium) activity.presenter?.refresh()
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending task does not keep a closed activity
     * alive; every step does nothing if the activity is gone.
     */
    private class SaveCardTask(activity: EditBackgroundActivity) :
        AsyncTask<Void?, Void?, Void?>() {
        private val activityRef: WeakReference<EditBackgroundActivity> = WeakReference<EditBackgroundActivity>(activity)

        override fun onPreExecute() {
            val activity: EditBackgroundActivity? = activityRef.get()
            activity?.showSavingProgress()
            // Views are touched on the main thread only; a save from the back dialog has no
            // button animation yet.
            if (activity != null) {
                if (activity.editFragmentSaveButton != null && activity.buttonAnimation != null) {
                    activity.editFragmentSaveButton!!.startAnimation(activity.buttonAnimation)
                }
            }
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            val activity: EditBackgroundActivity? = activityRef.get()
            // saveCard shows snackbars, asks for permissions and sets the activity's flags, so it
            // runs on the main thread; onPostExecute is posted after it.
            activity?.runOnUiThread {
                activity.saveInProgress = true
                activity.saveCard()
            }
            return null
        }

        /**
         * Hides the progress indicator and closes the screen through onBackPressed when the save
         * came from the back dialog.
         */
        override fun onPostExecute(aVoid: Void?) {
            val activity: EditBackgroundActivity? = activityRef.get()
            activity?.hideSavingProgress()
            if (activity != null && activity.exitAfterSave) {
                activity.onBackPressed()
            }
            super.onPostExecute(aVoid)
        }
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 0.07f
        private const val DEFAULT_FONT_NAME = "Roboto"
        private const val TEXT_VERTICAL_OFFSET_FACTOR = 0.5f
        /**
         * Shared by the save, share and gallery storage-permission requests.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 2
        private const val CARD_ASSET_DIR = "cards/"
        private const val ASSET_PREFIX = "file:///android_asset/cards/"
    }
}
