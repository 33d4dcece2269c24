/*
 * Runs the main screen: a two-column grid of card backgrounds plus buttons for the menu, the
 * saved-picture gallery and a rewarded ad. In onCreate the views are bound and the asset folder
 * listings are handed to the presenter. The grid is then built from the presenter's cards, and
 * after that the buttons are set up. Button visibility depends on premium status and on the
 * presenter's card count, and onResume applies the premium state again each time the screen
 * returns. The presenter comes from injection in initView, and createPresenter hands back that
 * same field.
 */
package pl.weldevo.unicorninvitation.activityMain

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.CardClickListener
import app.mvp.BaseActivity
import app.support.PictureFolder
import app.support.PremiumSetup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import javax.inject.Inject
import pl.weldevo.unicorninvitation.R
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity
import pl.weldevo.unicorninvitation.activityGallery.GalleryActivity
import pl.weldevo.unicorninvitation.dagger.WeldevoApplication
import pl.weldevo.unicorninvitation.menu.MenuActivity
import pl.weldevo.unicorninvitation.model.CardModel

class MainActivity : BaseActivity<MainPresenter>(), CardClickListener {

    private lateinit var adapter: MainAdapter

    @Inject
    lateinit var mainActivityPresenter: MainPresenter

    @BindView(R.id.background)
    lateinit var background: ImageView

    @BindView(R.id.activity_main_open_gallery_button)
    lateinit var openGalleryButton: ImageView

    @BindView(R.id.activity_main__open_menu_button)
    lateinit var openMenuButton: ImageView

    @BindView(R.id.activity_main_out_another_app_advertisement_button)
    lateinit var ourAnotherAppButton: ImageView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.activity_main_open_watch_ads_pop_up)
    lateinit var watchStickerAdsButton: ImageView


    private lateinit var fragmentManager: FragmentManager

    /**
     * Runs before setupRecyclerView in onCreate, so the presenter already holds the card names
     * when the adapter takes getCards().
     */
    private fun loadAssets() {
        loadCards()
        loadStickers()
        loadEmoticons()
    }

    private fun loadCards() {
        try {
            // assets.list gives the entry names inside the folder, and an empty folder gives an
            // empty array; on IOException the presenter gets nothing for this folder and the
            // screen still opens.
            mainActivityPresenter.addCards(assets.list("cards"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun loadEmoticons() {
        try {
            mainActivityPresenter.addEmoticons(assets.list("emoticon"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun loadStickers() {
        try {
            mainActivityPresenter.addStickers(assets.list("stickers"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * When the permission has to be requested, this call ends there and the user must tap the
     * gallery button again to continue.
     */
    private fun openGallery() {
        // Below API 32 the storage permission is needed before the saved pictures can be listed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            return
        }


        val rootDirectory = PictureFolder.getPicturesDirectory()
        // listFiles returns null when the path is not a readable directory; both null and zero
        // entries show the snackbar, while a folder with, say, 3 files opens the gallery with the
        // File passed as a serializable extra.
        if (rootDirectory.listFiles() != null && rootDirectory.listFiles()?.size ?: 0 != 0) {
            val intentOpenGallery = Intent(this, GalleryActivity::class.java)
            intentOpenGallery.putExtra("files", rootDirectory)
            startActivity(intentOpenGallery)
        } else {
            createSnackbar(resources.getString(R.string.gallery_is_empty), Snackbar.LENGTH_LONG).show()
        }
    }

    private fun setupButtons() {
        Glide.with(this).load(R.drawable.btn_menu).into(openMenuButton)
        Glide.with(this).load(R.drawable.btn_galery).into(openGalleryButton)
        Glide.with(this).load(R.drawable.btn_reward_ads).into(watchStickerAdsButton)

        // Premium users see neither button, and the ad button also needs at least one card from
        // the presenter.
        if (!PremiumSetup.isPremium()) {
            ourAnotherAppButton.visibility = View.VISIBLE
            if(mainActivityPresenter.getCardCount() > 0){
                watchStickerAdsButton.visibility = View.VISIBLE
                startButtonAnimation()
            }
        }
    }

    private fun startButtonAnimation() {
        // With a single value each property animates from its current scale to 0.75, so with
        // reverse mode the button pulses 1 → 0.75 → 1 every 1360 ms for as long as the animator
        // runs.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.75f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.75f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(
            watchStickerAdsButton, scaleX, scaleY
        )
        animator.duration = 680
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE

        animator.start()
    }

    private fun setupRecyclerView() {
        adapter = MainAdapter(mainActivityPresenter.getCards(), true)
        adapter.setListener(this)
        // Two cards per row.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        ButterKnife.bind(this)
        Glide.with(this).load(R.drawable.bg_cards).into(background)

        loadAssets()
        fragmentManager = supportFragmentManager
        setupRecyclerView()
        setupButtons()
    }

    protected override fun initView() {
        (application as WeldevoApplication).getPresenterComponent().inject(this)
    }

    /**
     * The field is lateinit, so this throws if it is reached before initView has injected it.
     */
    protected override fun createPresenter(): MainPresenter {
        return mainActivityPresenter
    }

    /**
     * Bought cards open the editor keyed by cardPath; any other card shows an ad tagged
     * "card_background" instead.
     */
    override fun onCardClick(cardModel: CardModel) {
        if (cardModel.isBought) {
            val intent = Intent(this, EditBackgroundActivity::class.java)
            intent.putExtra("cardName", cardModel.cardPath)
            startActivity(intent)
        } else {
            PremiumSetup.INSTANCE.showSourceAd(this, "card_background")
        }
    }

    @OnClick
    fun onMenuItemClick(view: View) {
        // Views whose id matches no branch are ignored.
        when(view.id){
            R.id.activity_main__open_menu_button -> {
                val intent = Intent(this, MenuActivity::class.java)
                startActivity(intent)
            }
            R.id.activity_main_open_gallery_button -> {
                openGallery()
            }
            R.id.activity_main_open_watch_ads_pop_up -> {
                PremiumSetup.INSTANCE.showSourceAd(this, "main")
            }
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, for example after an ad or purchase
     * flow. If premium is now active, the cards are reloaded and refreshed and both buttons are
     * hidden; otherwise both are made visible.
     */
    override fun onResume() {
        super.onResume()
        var buttonVisibility = View.VISIBLE
        if (PremiumSetup.isPremium()) {
            mainActivityPresenter.reloadCards()
            mainActivityPresenter.refreshCards()

            buttonVisibility = View.GONE
        }
        watchStickerAdsButton.visibility = buttonVisibility
        ourAnotherAppButton.visibility = buttonVisibility
    }

}
