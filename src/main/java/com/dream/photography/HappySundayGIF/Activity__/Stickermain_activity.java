/*
 * Lists the image files in five asset folders and shows each set in one of five grids, one grid
 * visible at a time, chosen by tapping one of five cards. Each load method replaces
 * mStickerPreviews with a new list of folder/file paths. onClick then wraps that list in a fresh
 * ImageGridAdapter, puts it on the matching grid, attaches a StickerGridClickListener and toggles
 * indicators and grids so only the chosen pair shows. onCreate must load the love folder before
 * initViews, which hands mStickerPreviews to the initial adapters. getStickerPaths exposes
 * whichever list was loaded last.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dream.photography.HappySundayGIF.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageGridAdapter;
import unnamed.StickerGridClickListener;

public class Stickermain_activity extends BaseActivity implements View.OnClickListener
{

    public static Bitmap previewBitmap;
    /**
     * A new list object is made on every load, so adapters built earlier keep the list they were
     * given and only adapters built afterwards see the new paths.
     */
    public ArrayList<String> mStickerPreviews;
    public ImageView backButton, indicatorLove, indicatorHeart, indicatorSmiley, indicatorCool
            ,indicatorComic;
    public TextView stickerName;
    public CardView cardLove, cardHeart, cardSmiley, cardCool, cardComic;
    public GridView gridLove, gridHeart, gridSmiley, gridCool, gridComic;
    /**
     * Holds only the adapter built most recently; earlier ones live on in their grids.
     */
    public ImageGridAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickermain_activity);

        // Runs first because initViews builds its adapters from mStickerPreviews, which is null
        // until a load method sets it.
        loadLoveStickers("love");
        initViews();

    }

    public final void initViews() {
        backButton = findViewById(R.id.Back);
        backButton.setOnClickListener(this);
        stickerName = findViewById(R.id.textsticker_name);

        gridLove = findViewById(R.id.cd_gridview_sticker);
        // The love grid is the only one given a click listener at startup; the others get one when
        // their card is tapped.
        adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
        gridLove.setAdapter(adapter);
        gridLove.setOnItemClickListener(new StickerGridClickListener(this));

        // There is no adapter here, so the smiley grid stays empty until its card is tapped.
        gridSmiley = findViewById(R.id.cd_gridview_sticker2);


        gridHeart = findViewById(R.id.cd_gridview_sticker3);
        // The heart, cool and comic grids start with the love paths too, and each gets its own
        // folder only after its card is tapped.
        adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
        gridHeart.setAdapter(adapter);

        gridCool = findViewById(R.id.cd_gridview_sticker4);
        adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
        gridCool.setAdapter(adapter);

        gridComic = findViewById(R.id.cd_gridview_sticker5);
        adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
        gridComic.setAdapter(adapter);

        // Indicator, card and grid ids are paired by number: 1 love, 2 smiley, 3 heart, 4 cool, 5
        // comic.
        indicatorLove = findViewById(R.id.start1);
        indicatorSmiley = findViewById(R.id.start2);
        indicatorHeart = findViewById(R.id.start3);
        indicatorCool = findViewById(R.id.start4);
        indicatorComic = findViewById(R.id.start5);

        cardLove = findViewById(R.id.cd_stick1);
        cardSmiley = findViewById(R.id.cd_stick2);
        cardHeart = findViewById(R.id.cd_stick3);
        cardCool = findViewById(R.id.cd_stick4);
        cardComic = findViewById(R.id.cd_stick5);

        // All five cards route to onClick, which picks the case by view id.
        cardLove.setOnClickListener(this);
        cardSmiley.setOnClickListener(this);
        cardHeart.setOnClickListener(this);
        cardCool.setOnClickListener(this);
        cardComic.setOnClickListener(this);

    }

    /**
     * AssetManager.list returns the entries of the folder, and each is stored as folder/name; for
     * example, folder love holding a.png and b.png gives love/a.png and love/b.png. A null listing
     * or an IOException leaves the list empty, and the error is only printed.
     */
    public final void loadLoveStickers(String folderName) {
        mStickerPreviews = new ArrayList();
        mStickerPreviews.clear();
        try {
            String[] fileNames = getResources().getAssets().list(folderName);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = folderName + "/" + fileName;
                    mStickerPreviews.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same listing as loadLoveStickers; the folder comes from the caller, smiley in onClick.
     */
    public final void loadSmileyStickers(String folderName)
    {
        mStickerPreviews = new ArrayList();
        mStickerPreviews.clear();

        try {
            String[] fileNames = getResources().getAssets().list(folderName);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = folderName + "/" + fileName;
                    mStickerPreviews.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same listing again; onClick passes the magic folder for the heart card.
     */
    public final void loadHeartStickers(String folderName)
    {
        mStickerPreviews = new ArrayList();
        mStickerPreviews.clear();

        try {
            String[] fileNames = getResources().getAssets().list(folderName);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = folderName + "/" + fileName;
                    mStickerPreviews.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same listing; onClick passes cool.
     */
    public final void loadCoolStickers(String folderName)
    {
        mStickerPreviews = new ArrayList();
        mStickerPreviews.clear();

        try {
            String[] fileNames = getResources().getAssets().list(folderName);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = folderName + "/" + fileName;
                    mStickerPreviews.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same listing; onClick passes comic.
     */
    public final void loadComicStickers(String folderName)
    {
        mStickerPreviews = new ArrayList();
        mStickerPreviews.clear();
        try {
            String[] fileNames = getResources().getAssets().list(folderName);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = folderName + "/" + fileName;
                    mStickerPreviews.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v)
    {
        // Each card case shows its own indicator and grid and hides the other four of each. It
        // then updates the title, reloads its folder and rebuilds that grid's adapter, so the
        // folder is reread on every tap.
        switch (v.getId())
        {
            case R.id.Back:
                finish();
                break;
            case R.id.cd_stick1:
                indicatorLove.setVisibility(View.VISIBLE);
                indicatorSmiley.setVisibility(View.GONE);
                indicatorHeart.setVisibility(View.GONE);
                indicatorCool.setVisibility(View.GONE);
                indicatorComic.setVisibility(View.GONE);

                gridLove.setVisibility(View.VISIBLE);
                gridSmiley.setVisibility(View.GONE);
                gridHeart.setVisibility(View.GONE);
                gridCool.setVisibility(View.GONE);
                gridComic.setVisibility(View.GONE);

                stickerName.setText("Love");
                // Reloading replaces mStickerPreviews, so the new adapter below sees the fresh
                // list while other grids keep theirs.
                loadLoveStickers("love");
                adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
                gridLove.setAdapter(adapter);
                // A fresh listener instance is set on every tap, replacing any earlier one on this
                // grid.
                gridLove.setOnItemClickListener(new StickerGridClickListener(this));
                break;
            case R.id.cd_stick2:
                indicatorLove.setVisibility(View.GONE);
                indicatorSmiley.setVisibility(View.VISIBLE);
                indicatorHeart.setVisibility(View.GONE);
                indicatorCool.setVisibility(View.GONE);
                indicatorComic.setVisibility(View.GONE);

                gridSmiley.setVisibility(View.VISIBLE);
                gridLove.setVisibility(View.GONE);
                gridHeart.setVisibility(View.GONE);
                gridCool.setVisibility(View.GONE);
                gridComic.setVisibility(View.GONE);


                stickerName.setText("Smiely");
                loadSmileyStickers("smiley");
                adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
                gridSmiley.setAdapter(adapter);
                gridSmiley.setOnItemClickListener(new StickerGridClickListener(this));
                break;
            case R.id.cd_stick3:
                indicatorLove.setVisibility(View.GONE);
                indicatorSmiley.setVisibility(View.GONE);
                indicatorHeart.setVisibility(View.VISIBLE);
                indicatorCool.setVisibility(View.GONE);
                indicatorComic.setVisibility(View.GONE);

                gridHeart.setVisibility(View.VISIBLE);
                gridLove.setVisibility(View.GONE);
                gridSmiley.setVisibility(View.GONE);
                gridCool.setVisibility(View.GONE);
                gridComic.setVisibility(View.GONE);

                stickerName.setText("Heart");
                // The heart card lists the magic asset folder, not a heart folder.
                loadHeartStickers("magic");
                adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
                gridHeart.setAdapter(adapter);
                gridHeart.setOnItemClickListener(new StickerGridClickListener(this));
                break;
            case R.id.cd_stick4:
                indicatorLove.setVisibility(View.GONE);
                indicatorSmiley.setVisibility(View.GONE);
                indicatorHeart.setVisibility(View.GONE);
                indicatorCool.setVisibility(View.VISIBLE);
                indicatorComic.setVisibility(View.GONE);

                gridCool.setVisibility(View.VISIBLE);
                gridLove.setVisibility(View.GONE);
                gridHeart.setVisibility(View.GONE);
                gridSmiley.setVisibility(View.GONE);
                gridComic.setVisibility(View.GONE);


                stickerName.setText("Cool");
                loadCoolStickers("cool");
                adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
                gridCool.setAdapter(adapter);
                gridCool.setOnItemClickListener(new StickerGridClickListener(this));
                break;
            case R.id.cd_stick5:
                indicatorLove.setVisibility(View.GONE);
                indicatorSmiley.setVisibility(View.GONE);
                indicatorHeart.setVisibility(View.GONE);
                indicatorCool.setVisibility(View.GONE);
                indicatorComic.setVisibility(View.VISIBLE);

                gridComic.setVisibility(View.VISIBLE);
                gridLove.setVisibility(View.GONE);
                gridHeart.setVisibility(View.GONE);
                gridCool.setVisibility(View.GONE);
                gridSmiley.setVisibility(View.GONE);

                stickerName.setText("Comic");
                loadComicStickers("comic");
                adapter = new ImageGridAdapter(mStickerPreviews, Stickermain_activity.this);
                gridComic.setAdapter(adapter);
                gridComic.setOnItemClickListener(new StickerGridClickListener(this));
                break;
        }
    }

    /**
     * Returns the field itself, not a copy, so callers get whichever list the last load created.
     */
    public static ArrayList getStickerPaths(Stickermain_activity stickerMainActivity) {
        return stickerMainActivity.mStickerPreviews;
    }


}
