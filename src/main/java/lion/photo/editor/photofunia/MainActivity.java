package lion.photo.editor.photofunia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: the two home tabs are the pages of a ViewPager, and its PagerTabStrip shows their
 * titles, so a tap on a title opens that tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter asks getItem only for a page it has not made yet. After that it
        // reuses the fragment it keeps.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position but 0 gives tab two, and getCount keeps positions to 0 and 1.
                return position == 0 ? new TabOneFragmentHomeActivity() : new TabTwoFragmentHomeActivity();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The PagerTabStrip in the layout shows these titles.
                return position == 0 ? "Frames" : "More";
            }
        });
    }
}
