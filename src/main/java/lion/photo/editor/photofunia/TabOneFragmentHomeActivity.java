/*
 * Home tab that shows six labelled icons in a grid and opens a picture-in-picture screen or a one-
 * to five-frame collage screen for the tapped tile. onCreate fills fields with gallery-picker
 * configuration objects. onCreateView then inflates the grid, fills it through
 * AdepterForMainScreenItem from two parallel arrays and maps each tile position to a target
 * activity.
 */
package lion.photo.editor.photofunia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import lion.photo.editor.photofunia.collage.FiveCollageGrid;
import lion.photo.editor.photofunia.collage.FourCollageGrid;
import lion.photo.editor.photofunia.collage.OneCollageGrid;
import lion.photo.editor.photofunia.collage.ThreeCollageGrid;
import lion.photo.editor.photofunia.collage.TwoCollageGrid;
import lion.photo.editor.photofunia.gellery_action.GlideImageLoader;
import lion.photo.editor.photofunia.gellery_action.GlidePauseOnScrollListener;
import lion.photo.editor.photofunia.pip.PIPGrid;

public class TabOneFragmentHomeActivity extends Fragment {
    GridView gridView;
    AdepterForMainScreenItem adepter;
    /**
     * Reused for every tile tap; each case overwrites it before starting the activity.
     */
    Intent launchIntent;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfigForInsta;
    Integer RequestCodeForImageInsta;
    private List<PhotoInfo> mPhotoList;
    /**
     * Tile captions. Entry i pairs with icon i in image_orignal and with case i of the click
     * switch, so all three must keep the same order.
     */
    private String[] image_name = {"PIP", "One Frame", "Two Frame", "Three Frame", "Four Frame", "Five Frame"};
    /**
     * Icons for the tiles, with the same length and order as image_name.
     */
    private Integer[] image_orignal = {R.drawable.ic_pip,
            R.drawable.ic_one_collage, R.drawable.ic_two_collage, R.drawable.ic_three_collage
            , R.drawable.ic_four_collage, R.drawable.ic_five_collage};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestCodeForImageInsta = 1000;
        // getActivity() returns the host here because a fragment is attached to its activity
        // before onCreate runs.
        theme = new ThemeConfig.Builder()
                .a(getActivity().getResources().getDrawable(R.drawable.background_image))
                .b(getActivity().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
            functionConfigForInsta = new FunctionConfig.Builder()
                    .a(true)
                    .c(true)
                    .h(true)
                    .e(false)
                    .g(false)
                    .build();
        // Starts empty for each new fragment instance.
        mPhotoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.one_tab_fragment_home_activity, container, false);
        // Looked up in the inflated view rather than the activity, because inflate was called with
        // attachToRoot false and the layout is not yet in the activity's hierarchy.
        gridView = (GridView) view.findViewById(R.id.gridViewOfOne);
        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        gridView.setAdapter(adepter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equals the tile index, and cases 0 to 5 match the six entries in
                // image_name; any other position starts nothing. For example, tapping the third
                // tile gives position 2 and opens TwoCollageGrid.
                switch (position) {
                    case 0:
                        launchIntent = new Intent(getActivity(), PIPGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 1:
                        launchIntent = new Intent(getActivity(), OneCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 2:
                        launchIntent = new Intent(getActivity(), TwoCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 3:
                        launchIntent = new Intent(getActivity(), ThreeCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 4:
                        launchIntent = new Intent(getActivity(), FourCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 5:
                        launchIntent = new Intent(getActivity(), FiveCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                }
            }
        });
        return view;
    }

   }
