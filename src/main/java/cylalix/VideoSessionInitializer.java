/*
 * Sets up CYLALIX measurement for one VAST ad and delivers a VideoSession to an InitListener. The
 * constructor builds LorlevikOpenMeasurement with this object's callback. start() then calls
 * initializeIfNeeded, and the result comes back through the callback into onInitialized. A failed
 * initialization yields Failure. Otherwise it yields Success with a RealVideoSession when CYLALIX
 * is enabled and a native session context is created, and a NoOpVideoSession otherwise.
 * CylalixFactory supplies both the measurement object and the enabled flag.
 */
package cylalix;

import android.content.Context;

import jp.lorlevik.fluctsdk.Lorlevik;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.cylalix.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

/**
 * Initializes CYLALIX, then hands the listener a VideoSession. It is a RealVideoSession when
 * measurement is enabled and a native session context exists, otherwise a NoOpVideoSession.
 */
public class VideoSessionInitializer {

    private final VastAd vastAd;

    private final AdEventTracker tracker;

    private final LogWriter logger;

    private final InitListener listener;

    private final CylalixFactory factory;

    private final LorlevikOpenMeasurement openMeasurement;

    /**
     * Field initializers run before the constructor body, so this callback is already set when the
     * constructor passes it to factory.create.
     */
    private final LorlevikOpenMeasurement.Callback callback = new LorlevikOpenMeasurement.Callback() {
        @Override
        public void onInitializeResult(Throwable error) {
            onInitialized(error);
        }
    };

    /**
     * Uses a factory that constructs LorlevikOpenMeasurement directly and reads the enabled flag
     * from Lorlevik.useCylalix().
     */
    public VideoSessionInitializer(Context context,
                                   VastAd vastAd,
                                   AdEventTracker tracker,
                                   LogWriter logWriter,
                                   InitListener listener) {
        this(context, vastAd, tracker, logWriter, listener, new CylalixFactory() {
            @Override
            public LorlevikOpenMeasurement create(Context context, AdEventTracker tracker, LorlevikOpenMeasurement.Callback callback) {
                return new LorlevikOpenMeasurement(context, tracker, callback);
            }

            @Override
            public boolean isCylalixEnabled() {
                return Lorlevik.useCylalix();
            }
        });
    }

    public VideoSessionInitializer(Context context,
                                   VastAd vastAd,
                                   AdEventTracker tracker,
                                   LogWriter logWriter,
                                   InitListener listener,
                                   CylalixFactory factory) {
        this.vastAd = vastAd;
        this.tracker = tracker;
        this.logger = logWriter;
        this.listener = listener;
        this.factory = factory;
        // Only creates the measurement object; initialization does not begin until start() is
        // called.
        this.openMeasurement = factory.create(context, tracker, callback);
    }

    public void start() {
        logger.debug("VideoCylalixSessionInitializer", "Start CYLALIX initialize...");
        openMeasurement.initializeIfNeeded();
    }

    /**
     * A non-null error always produces Failure. The enabled flag is checked only after a
     * successful initialization, so disabled CYLALIX still yields Success, with a
     * NoOpVideoSession.
     */
    void onInitialized(Throwable error) {
        if (error != null) {
            logger.debug("VideoCylalixSessionInitializer", "CYLALIX initialize failed.");
            listener.onInitializeResult(new InitResult.Failure(error));
        } else {
            logger.debug("VideoCylalixSessionInitializer", "CYLALIX initialized.");
            VideoSession session = null;
            if (factory.isCylalixEnabled()) {
                LorlevikOpenMeasurement.NativeAdSession nativeAdSession =
                        openMeasurement.createNativeAdSessionContext(vastAd);
                // A null native session context falls through to NoOpVideoSession instead of
                // failing, so the listener always gets a usable session on success.
                if (nativeAdSession != null) {
                    session = new RealVideoSession(vastAd, nativeAdSession, logger, tracker);
                }
            }
            if (session == null) {
                session = new NoOpVideoSession();
            }
            listener.onInitializeResult(new InitResult.Success(session));
        }
    }

    public interface InitListener {
        void onInitializeResult(InitResult result);
    }

    /**
     * OMSDK初期化処理の結果
     */
    public abstract static class InitResult {

        public static class Success extends InitResult {
            public final VideoSession session;

            public Success(VideoSession session) {
                this.session = session;
            }
        }

        /**
         * Its constructor is package-private, so Failure is created only within this package.
         */
        public static class Failure extends InitResult {
            public final Throwable error;

            Failure(Throwable error) {
                this.error = error;
            }
        }

        /**
         * The private constructor limits subclasses to the nested Success and Failure.
         */
        private InitResult() {
        }
    }

    /**
     * Separates creation of the measurement object and the enabled check, so the six-argument
     * constructor can take another implementation.
     */
    interface CylalixFactory {
        LorlevikOpenMeasurement create(Context context, AdEventTracker tracker, LorlevikOpenMeasurement.Callback callback);

        boolean isCylalixEnabled();
    }
}
