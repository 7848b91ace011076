/*
 * Connects the Bridge library's saved-state hooks to StateSaver, so StateSaver saves and restores
 * the state of targets that Bridge handles. init has to run before Bridge is used. The class has a
 * private constructor and no state, so it only serves this one static call.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.evernote.android.state.StateSaver;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.livefront.bridge.ViewSavedStateHandler;

public final class BridgeStateSaverInitializer {

    private BridgeStateSaverInitializer() {
    }

    public static void init(final Context context) {
        // This first handler serves non-View targets, reading and writing their state directly in
        // the Bundle that Bridge passes in.
        Bridge.initialize(context, new SavedStateHandler() {
            @Override
            public void saveInstanceState(final Object target, final Bundle state) {
                StateSaver.saveInstanceState(target, state);
            }

            @Override
            public void restoreInstanceState(final Object target, final Bundle state) {
                StateSaver.restoreInstanceState(target, state);
            }
        }, new ViewSavedStateHandler() {

            // Views have no Bundle of their own: StateSaver wraps the parent Parcelable on save
            // and unwraps it on restore, and the returned Parcelable must be handed back up the
            // View chain.
            @Override
            public <T extends View> Parcelable saveInstanceState(final T target,
                                                                 final Parcelable parentState) {
                return StateSaver.saveInstanceState(target, parentState);
            }

            @Override
            public <T extends View> Parcelable restoreInstanceState(final T target,
                                                                    final Parcelable state) {
                return StateSaver.restoreInstanceState(target, state);
            }
        });
    }

}
