package lion.photo.editor.photofunia.gellery_action;

import cn.finalteam.galleryfinal.f;

import com.a.a.t;

/**
 * The arguments go straight through as pauseOnScroll and pauseOnFling.
 */
public class GlidePauseOnScrollListener extends f {
        public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
            super(pauseOnScroll, pauseOnFling);
        }

        @Override
        public void pause() {

            // Both pause and resume pass the activity. Keep them passing the same object so the
            // two calls match.
            t.a(getActivity()).a((Object) getActivity());
        }

        @Override
        public void resume() {
            t.a(getActivity()).b(getActivity());
        }


}
