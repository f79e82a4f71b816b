/*
 * Shows a swipeable pager of image files passed in by path and lets the user share or edit the one
 * on screen. onCreate builds the shared path list from intent extras, wires four share buttons and
 * the pager, and each button reads the pager's current index and sends that file as a file URI.
 * Editing starts FilterActivity for a result, onActivityResult copies the returned image over the
 * current file, and onResume then rebuilds the pager and returns to the page stored in Current.
 */
package lion.photo.editor.photofunia;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lion.photo.editor.photofunia.edit.FilterActivity;

public class ShareActivity extends AppCompatActivity {

    /**
     * Static, so the list outlives this activity instance; the pager adapter receives this same
     * reference. Its order defines page indices: page i shows FilePath.get(i).
     */
    static List<String> FilePath;
    static String[] FileName;
    ImageView BackgroundBlurLayer;
    Toolbar toolbar;
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    /**
     * Page index to restore in onResume. It starts from the launch extra and is set to the visible
     * page before each share or edit.
     */
    Integer Current;

    ImageView more;
    ImageView whatsapp;
    ImageView facebook;
    ImageView instagram;
    private AdView adView;

    /**
     * Builds an ACTION_SEND for the given MIME type with the file as EXTRA_STREAM, limits it with
     * setPackage to a single app and wraps it in a chooser. The caption is composed here from the
     * app name.
     */
    private void createFacebookAppIntent(String type, Uri imageUri, String message) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        intent.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    /**
     * Same shape as the helper above, aimed at a different package, with the caption again
     * composed from the app name.
     */
    private void createInstagramIntent(String type, Uri imageUri, String message) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        intent.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    /**
     * Unlike the two helpers above, this one passes the caller's message through as EXTRA_TEXT.
     */
    private void createWhatsAppIntent(String type, Uri imageUri, String message) {

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(intent, "Share to"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used when the edit menu item starts FilterActivity, so only
        // results from that editor are handled here.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The editor returns its output as a URI string extra; its path must name a
                // readable local file for the stream below to open.
                Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                String InputFilePath = ImageUri.getPath();
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    // Overwrite the currently shown file with the edited image
                    bis = new BufferedInputStream(new FileInputStream(InputFilePath));
                    // Append is false, so the page's file is truncated and replaced. The index
                    // comes from the pager, which still shows the edited page because the platform
                    // delivers onActivityResult before onResume.
                    bos = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()), false));
                    // Copies in 1024-byte chunks until read returns -1, writing only len bytes
                    // each time; a 2500-byte image is written as 1024, 1024 and 452.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = bis.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    // A read or write failure ends the copy at that point and only shows this
                    // short notice.
                    Toast.makeText(this, "Could not save the edited picture", Toast.LENGTH_SHORT).show();
                } finally {
                    // Both streams are closed together, so if closing the input fails, the output
                    // is left unclosed.
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        if (bos != null) {
                            bos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the no-title request and the
        // fullscreen flags come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Page to open first; it is 0 when the caller gives no "current" extra.
        Current = getIntent().getIntExtra("current", 0);
        if (getIntent().hasExtra("ImagePath")) {
            String NewFile = getIntent().getStringExtra("ImagePath");
            // Copied into a mutable ArrayList so the new image can be appended as the last page.
            // For example, three existing paths plus the new one give pages 0 to 3, with the new
            // image at 3.
            FilePath = new ArrayList<>(Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings")));
            FilePath.add(NewFile);
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        } else {
            // Arrays.asList gives a fixed-size list backed by the extra's array: set works, but
            // add or remove throws UnsupportedOperationException.
            FilePath = Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings"));
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the visible page so that onResume, which runs when the share target
                // returns, reopens it.
                Current = mViewPager.getCurrentItem();
                Uri outputFileUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = ("#" + getResources().getString(R.string.app_name));
                createFacebookAppIntent("image/*", outputFileUri, message);
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Current = mViewPager.getCurrentItem();
                Current = mViewPager.getCurrentItem();
                Uri outputFileUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = ("Made with #" + getResources().getString(R.string.app_name) + " android app");
                createInstagramIntent("image/*", outputFileUri, message);
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Current = mViewPager.getCurrentItem();
                Uri outputFileUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = ("Made with #" + getResources().getString(R.string.app_name) + " android app");
                createWhatsAppIntent("image/*", outputFileUri, message);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No package is set here, so the chooser offers any app that handles an image
                // send.
                Current = mViewPager.getCurrentItem();
                Uri outputFileUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
                startActivity(Intent.createChooser(shareIntent, "Share photo"));
            }
        });
        // The adapter gets the same list object that FilePath holds, so index lookups in the click
        // handlers match the pages it shows.
        mCustomPagerAdapter = new CustomPagerAdapter(ShareActivity.this, FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Jumps to the page from the "current" extra, with smooth scrolling.
        mViewPager.setCurrentItem(Current, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow only closes this screen.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_edit) {
            // Hands the current page's file URI to the editor as a string extra and waits for a
            // result under request code 0, which onActivityResult matches.
            Intent CropItent = new Intent(this, FilterActivity.class);
            Uri OutputFileUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
            Log.e("ImageUri", "" + OutputFileUri.toString());
            CropItent.putExtra("ImageUri", OutputFileUri.toString());
            startActivityForResult(CropItent, 0);
            // Saved so that onResume returns to this page once the editor closes.
            Current = mViewPager.getCurrentItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after the editor or a share target returns, so an image overwritten in
        // onActivityResult is shown. Setting the adapter again makes the pager recreate its pages,
        // and setCurrentItem then restores Current.
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);
    }
}
