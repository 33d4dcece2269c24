/*
 * Shows the saved cards from a folder as a two-column grid and lets the user open one full size,
 * share it or delete it. onCreate binds the views, loads the decorative images, builds the adapter
 * with this activity as its CardListener, and then reads the folder. Opening a card stores
 * imagePath, sets cardShown and turns off grid clicks; the back button undoes this before it pops
 * fragments or leaves. A delete request stores deletePath and asks for confirmation, and the
 * folder is read again only when the file is really removed.
 */
package pl.weldevo.unicorninvitation.activityGallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import pl.weldevo.unicorninvitation.base.ui.BaseActivity;

import interpolators.ButtonInterpolator;

import app.support.PremiumSetup;

import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.menu.MenuActivity;

import listener.CardListener;

public final class GalleryActivity extends BaseActivity implements CardListener {
    @BindView(R.id.gallery_background)
    public ImageView galleryBackground;
    @BindView(R.id.gallery_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.gallery_card_container)
    public ImageView galleryCardContainer;
    @BindView(R.id.gallery_menu_button)
    public ImageView menuButton;
    @BindView(R.id.gallery_share_button)
    public ImageView shareButton;
    private GalleryAdapter adapter;
    /**
     * Path of the card last opened in onCardSelected; shareSelectedCard decodes this file.
     */
    private String imagePath;
    /**
     * Set by onDeleteRequested and read later by deleteSelectedCard once the dialog is confirmed.
     */
    private String deletePath;
    /**
     * True while a card covers the grid; it decides what the back and share buttons do.
     */
    private boolean cardShown;
    private Animation animation;

    private void shareSelectedCard() {
        // Below API level S_V2 the storage permission is checked first; if it is missing, only the
        // request (code 2) is made and nothing is shared on this tap. From S_V2 on, the check is
        // skipped.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            shareBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }

    private void setupButtonAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.animation_buttons);
        ButtonInterpolator interp = new ButtonInterpolator(1.0, 8.0);
        if (animation != null) {
            animation.setInterpolator(interp);
        }
    }

    private void loadFiles() {
        // The folder arrives as the intent extra "files"; a null value leaves the grid as it was.
        File dir = (File) getIntent().getExtras().get("files");
        if (dir != null) {
            File[] dirFiles = dir.listFiles();
            ArrayList<File> files = new ArrayList<>();
            // listFiles gives null for a missing or unreadable folder: the grid is then empty.
            if (dirFiles != null) Collections.addAll(files, dirFiles);
            // File compares by path text, so sorting and then reversing gives descending order,
            // e.g. a.png, c.png, b.png become c.png, b.png, a.png.
            Collections.sort(files);
            Collections.reverse(files);
            // The adapter keeps this new list and redraws every cell.
            adapter.setItems(files);
        }
    }

    private void loadButtonImages() {
        Glide.with(this).load(R.drawable.bg_cards).into(galleryBackground);
        Glide.with(this).load(R.drawable.btn_menu).into(menuButton);
        Glide.with(this).load(R.drawable.btn_share).into(shareButton);
    }

    private void showDeleteDialog() {
        final Dialog dialog = createQuestionDialog(this, getResources().getString(R.string.gallery_delete));
        TextView negativeMsg = dialog.findViewById(R.id.negative_pop_up_msg);
        TextView positiveMsg = dialog.findViewById(R.id.positive_pop_up_msg);
        ImageView closeDialog = dialog.findViewById(R.id.close_sure_pop_up);
        // The close icon and the negative text only dismiss; only the positive text deletes.
        closeDialog.setOnClickListener(view -> dialog.dismiss());
        negativeMsg.setOnClickListener(view -> dialog.dismiss());
        positiveMsg.setOnClickListener(view -> {
            deleteSelectedCard();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Deletes the file at deletePath and re-reads the folder only when File.delete reports
     * success, so a failed delete leaves the grid unchanged.
     */
    public void deleteSelectedCard() {
        File selectedCard = new File(deletePath);
        if (selectedCard.delete()) {
            loadFiles();
        }
    }

    @Override
    public void onCardSelected(String path) {
        imagePath = path;
        // The file is decoded into a Bitmap here on the calling thread, and Glide then shows that
        // bitmap.
        Glide.with(this).load(BitmapFactory.decodeFile(path)).into(galleryCardContainer);
        galleryCardContainer.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        cardShown = true;
        // Grid taps are muted while the card is shown, so a tap cannot select or delete another
        // card underneath.
        adapter.setClickEnabled(false);
        PremiumSetup.INSTANCE.showInterstitial(this);
    }

    @Override
    public void onDeleteRequested(String path, int pos) {
        // The position is not used; only the path is kept for the dialog.
        this.deletePath = path;
        showDeleteDialog();
    }

    private void setupRecyclerView() {
        adapter = new GalleryAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open card and re-enables the grid, then pops a fragment if any, and
        // only otherwise leaves the activity.
        if (cardShown) {
            galleryCardContainer.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
            cardShown = false;
            adapter.setClickEnabled(true);
            PremiumSetup.INSTANCE.showInterstitial(this);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Binding must come first, since every later step uses the bound view fields.
        ButterKnife.bind(this);
        loadButtonImages();
        setupRecyclerView();
        // Runs after setupRecyclerView because it hands the file list to the adapter.
        loadFiles();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.gallery_menu_button, R.id.gallery_share_button})
    public void onViewClicked(View view) {
        // The animation is loaded again on every click and then set on whichever button was
        // tapped.
        setupButtonAnimation();
        switch (view.getId()) {
            case R.id.gallery_menu_button:
                menuButton.setAnimation(animation);
                startActivity(new Intent(this, MenuActivity.class));
                break;
            case R.id.gallery_share_button:
                shareButton.setAnimation(animation);
                // Sharing needs an open card; without one a snackbar asks the user to choose one.
                if (cardShown) shareSelectedCard();
                else createSnackbar(getResources().getString(R.string.please_chose_card_to_share), Snackbar.LENGTH_LONG)
                        .show();
                break;
        }
    }

}
