/*
 * Pauses and resumes Picasso requests tagged with the picker's activity while its list moves; the
 * two base-class flags choose scroll or fling, and callers pass (false, true).
 */
package lion.photo.editor.photofunia.gellery_action;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.squareup.picasso.Picasso;

public class GlidePauseOnScrollListener extends PauseOnScrollListener {
        public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
            super(pauseOnScroll, pauseOnFling);
        }

        @Override
        public void pause() {

            Picasso.with(getActivity()).pauseTag(getActivity());
        }

        @Override
        public void resume() {
            Picasso.with(getActivity()).resumeTag(getActivity());
        }


}
