package cylalix;

import android.view.View;

import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;

/**
 * Fallback used by VideoSessionInitializer when CYLALIX is disabled or no native session context
 * exists. Every call does nothing: there are no state checks and no error reports. Registered
 * error listeners are never called, and calling start() twice raises nothing.
 */
public class NoOpVideoSession implements VideoSession {

    public void resumeByUser() {
    }

    public void mute() {
    }

    public void unmute() {
    }

    public void skip() {
    }

    public void error(ErrorType errorType, String message) {
    }

    public void complete() {
    }

    public void finish() {
    }

    public void addErrorListener(ErrorListener listener) {
    }

    public void fail(ErrorType errorType, ErrorContainer errorContainer) {
    }

    public void enterFullscreen() {
    }

    public void thirdQuartile() {
    }

    public void impressionOccurred() {
    }

    public void addFriendlyObstruction(final View obstruction, final FriendlyObstructionPurpose friendlyObstructionPurpose) {
    }

    public void removeErrorListener(ErrorListener listener) {
    }

    public void loadAd(final boolean isSkippable) {
    }

    public void playerStarted(final float initialVolume) {
    }

    public void firstQuartile() {
    }

    public void finishWithResourceError() {
    }

    public void exitFullscreen() {
    }

    public void midpoint() {
    }

    public void start() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void registerAdView(View adView) {

    }

    @Override
    public void clickthrough() {

    }
}
