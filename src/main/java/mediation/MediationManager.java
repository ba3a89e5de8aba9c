/*
 * Runs a waterfall over mediation ads. For each ad whose format matches the placement, it
 * instantiates the named adapter class by reflection and checks that it implements the interface
 * adView's type requires. It then posts the load call to the main thread and blocks the calling
 * thread on the result object until the shared deadline. The first adapter that reports code 2
 * becomes the selected ad and gets an AdDisplay that wraps its view or its show call. Failures
 * collect in an errors map that is kept until the next request, and timing stats for each adapter
 * that was started feed a mediation report that is logged at the end.
 */
package mediation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.MainThread;
import app.errorreport.ErrorCategory;
import app.errorreport.ErrorReporter;
import app.log.Logger;
import app.mediationreport.MediationReport;
import app.request.AdElement;
import app.request.AdFormat;
import app.request.MediationAd;
import app.request.MediationExtras;

import com.smartadserver.android.library.exception.SASAdDisplayException;
import com.smartadserver.android.library.ui.a_2;
import com.smartadserver.android.library.ui.e_2;
import com.smartadserver.android.library.ui.g_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cycles through the mediation ads and returns the first one whose adapter delivers an ad.
 */
public class MediationManager {

    /**
     * Passed unchanged to every adapter's load call.
     */
    @NonNull
    private Context context;

    /**
     * Its runtime type picks the required adapter interface and the load and display path. A null
     * view takes the native path and adds no view size parameters.
     */
    @Nullable
    private a_2 adView;

    /**
     * Holds the ad chosen by the last request. It is reset to null at the start of each request
     * and set only when an adapter reports code 2.
     */
    @Nullable
    private MediationAd selectedAd = null;

    /**
     * Holds failure text per adapter name for the last request. It is null until the first
     * request, then replaced by a fresh map on each call.
     */
    @Nullable
    private HashMap<String, String> errors = null;

    @Nullable
    ErrorReporter reporter = null;

    /**
     * The view may be null; requestMediation checks it before every use that needs it.
     */
    public MediationManager(@NonNull Context context, @Nullable a_2 adView) {
        this.context = context;
        this.adView = adView;
    }

    /**
     * Creates the reporter on first use and reuses it afterwards.
     */
    @NonNull
    private ErrorReporter getReporter() {
        if (reporter == null) {
            reporter = new ErrorReporter();
        }
        return reporter;
    }

    /**
     * Logs the report indented by one space per level; a JSONException from toString only prints
     * its stack trace.
     */
    private void logMediationInfo(@NonNull JSONObject jsonObject) {
        try {
            Logger.get().info("Smart - Mediation Infos :" + jsonObject.toString(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the ads in array order and returns the first one whose adapter reports code 2, or
     * null. mediationTimeout bounds the whole waterfall, not each adapter, while requestBeginTime,
     * requestEndTime and timeoutg only go into the report.
     */
    @Nullable
    public MediationAd requestMediation(@NonNull MediationAd[] mediationAds,
                                        final long mediationTimeout,
                                        final long requestBeginTime,
                                        final long requestEndTime,
                                        final int timeoutg, @NonNull AdFormat adFormat,
                                        @Nullable MediationExtras mediationExtras) {

        MediationAdapter currentMediationAdapter;

        // Clears the previous request's state so the return value and getErrors reflect only this
        // call.
        selectedAd = null;
        errors = new HashMap<>();
        // Despite its name, this holds an absolute deadline. For example, a 3000 ms timeout that
        // starts at time 1000 gives 4000, so an adapter that starts at 2500 may wait 1500 ms.
        long mediationTimeoutRemaining = System.currentTimeMillis() + mediationTimeout;
        long splitTimeout;
        String classname;
        AdapterResult currentMediationAdapterResult;

        // This map is shared across iterations: the view size is set once, and the gdpr and extras
        // keys are written again for each matching ad. Each adapter receives a copy made just
        // before its load.
        HashMap<String, Object> serverParameters = new HashMap();
        if (adView !=null){
            // Sizes are stored as strings, so a height of 50 becomes "50".
            serverParameters.put("adViewHeight", adView.getHeight() + "");
            serverParameters.put("adViewWidth", adView.getWidth()+"");
        }

        ArrayList<MediationReport.AdapterStat> adapterStats = new ArrayList<>();

        // The loop also stops when the thread is interrupted, including after an interrupt caught
        // during the wait, because that handler restores the flag.
        for (int i = 0; i < mediationAds.length && !Thread.currentThread().isInterrupted(); i++) {
            // Time left until the deadline, floored at 0. A deadline of 4000 with the clock at
            // 4200 gives 0, so the adapter is started but not waited for.
            long remainingTime = Math.max(0, mediationTimeoutRemaining - System.currentTimeMillis());
            splitTimeout = remainingTime;
            // every adapter but the last gets the remaining time scaled by a factor of 1
            if (i != mediationAds.length - 1) {
                splitTimeout *= 1f;
            }
            MediationAd currentAd = mediationAds[i];

            if (adView != null) {
                //sets the current adElementId rendered by the mediation controller on the adView
                AdElement currentAdElement = adView.getCurrentAdElement();
                if (currentAdElement != null) {
                    currentAd.setAdElementId(currentAdElement.getId());
                }
            }


            HashMap<String, Object> currentParameters;
            // The ad's info supplies placementInfo and the gdpr values. An ad without info still
            // loads, with an empty placement string and null gdpr entries.
            if (currentAd.getInfo() != null) {
                currentParameters = currentAd.getInfo();
            } else {
                currentParameters = new HashMap();
            }

            classname = currentAd.getClassName();

            String adapterName = currentAd.getName();
            // Errors and reports use this name; a null or empty name falls back to the class name.
            if ((adapterName == null) || (adapterName.length() == 0)) {
                adapterName = classname;
            }
            //display the right format for the right place
            AdFormat currentAdFormat = currentAd.getFormat();
            // An ad of another format is never instantiated. It only adds an error entry and a
            // report, and gets no stat.
            if (currentAdFormat == adFormat) {

                // A missing placementInfo becomes an empty string before the load.
                String adInfo = (String) currentParameters.get("placementInfo");

                //sets gdpr parameters
                serverParameters.put("gdprapplies", currentParameters.get("gdprapplies"));
                // These keys are overwritten for each ad, with null when the ad has no value, so
                // one ad's gdpr values never carry over to the next.
                serverParameters.put("gdprconsent", currentParameters.get("gdprconsent"));

                Logger.get().debug("SASMediationAdManager", "splitTimeout for mediation SDK Adapter " + classname + ":" + splitTimeout + " remaining time:" + remainingTime);

                // Once put, the extras stay in the shared map for all later ads in this request.
                if (mediationExtras != null) {
                    serverParameters.put("mediationExtraParameters", mediationExtras.getParameters());
                }


                currentMediationAdapter = null;
                try {
                    // The adapter class needs a public no-argument constructor and must implement
                    // MediationAdapter. Any failure, including a failed cast, is recorded, and the
                    // ad is passed over without a stat.
                    Class<?> adClass = Class.forName(classname);
                    currentMediationAdapter = (MediationAdapter) adClass.getConstructor().newInstance();

                } catch (Exception e) {
                    Logger.get().debug("SASMediationAdManager", classname + " class can not be instantiated");

                    this.errors.put(adapterName, e.toString());
                    getReporter().logFailure(new Exception(e.toString()), mediationExtras, adFormat, currentAd);
                }

                if (currentMediationAdapter != null) {
                    // The required interface follows adView's type. e_2 needs BannerAdapter.
                    // g_2.b_2 needs RewardedVideoAdapter when it expects REWARDED_VIDEO and
                    // InterstitialAdapter otherwise. Any other view, null included, needs
                    // NativeAdapter. On a mismatch the error is recorded and the next ad is tried.
                    if (adView instanceof e_2) {

                        if (currentMediationAdapter instanceof BannerAdapter) {
                            // The result object is given to the adapter as its callback and also
                            // serves as the monitor that this thread waits on.
                            currentMediationAdapterResult = new BannerResult() {
                            };
                        } else {
                            String msg = classname + " class is not an instance of SASMediationBannerAdapter";
                            Logger.get().debug("SASMediationAdManager", msg);
                            this.errors.put(adapterName, msg);
                            getReporter().logFailure(new Exception(msg), mediationExtras, adFormat, currentAd);
                            continue;
                        }
                    } else if (adView instanceof g_2.b_2) {
                        if (AdFormat.REWARDED_VIDEO == adView.getExpectedFormatType()) {

                            if (currentMediationAdapter instanceof RewardedVideoAdapter) {
                                currentMediationAdapterResult = new RewardedResult() {
                                };
                            } else {
                                String msg = classname + " class is not an instance of SASMediationRewardedVideoAdapter";
                                Logger.get().debug("SASMediationAdManager", msg);
                                this.errors.put(adapterName, msg);
                                getReporter().logFailure(new Exception(msg), mediationExtras, adFormat, currentAd);
                                continue;
                            }
                        } else {
                            if (currentMediationAdapter instanceof InterstitialAdapter) {
                                currentMediationAdapterResult = new InterstitialResult() {
                                };
                            } else {
                                String msg = classname + " class is not an instance of SASMediationInterstitialAdapter";
                                Logger.get().debug("SASMediationAdManager", msg);
                                this.errors.put(adapterName, msg);
                                getReporter().logFailure(new Exception(msg), mediationExtras, adFormat, currentAd);
                                continue;
                            }
                        }
                    } else {
                        if (currentMediationAdapter instanceof NativeAdapter) {
                            currentMediationAdapterResult = new NativeResult() {
                            };
                        } else {
                            String msg = classname + " class is not an instance of SASMediationNativeAdAdapter";
                            Logger.get().debug("SASMediationAdManager", msg);
                            this.errors.put(adapterName, msg);
                            getReporter().logFailure(new Exception(msg), mediationExtras, adFormat, currentAd);
                            continue;
                        }
                    }


                    // Starts as error and may become timeout, noad or ad below; the final value is
                    // stored in this adapter's stat.
                    String resultState = "error";
                    long startTime = System.currentTimeMillis();
                    String adPlacementInfo = "";
                    if (adInfo != null) {
                        adPlacementInfo = adInfo;
                    }

                    final AdapterResult result = currentMediationAdapterResult;
                    final MediationAdapter adapter = currentMediationAdapter;
                    // The copy keeps later puts into the shared map from changing what this
                    // adapter was given.
                    final HashMap<String, Object> finalServerParameters = new HashMap<>(serverParameters);
                    final String finalAdPlacementInfo = adPlacementInfo;

                    int resultCode;
                    // The load is posted while this thread holds result's lock. A callback that
                    // sets the code and notifies under the same lock therefore cannot notify
                    // before this thread waits, because wait is where the lock is released.
                    synchronized (result) {

                            MainThread.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The load call is chosen again from adView's type. For
                                    // g_2.b_2, an ad of format INTERSTITIAL gets loadInterstitial
                                    // and any other format gets loadRewardedVideo.
                                    if (adView instanceof e_2) {
                                        ((BannerAdapter) adapter).loadBanner(context, finalAdPlacementInfo, finalServerParameters, (BannerResult) result);
                                    } else if (adView instanceof g_2.b_2) {
                                        // the interstitial view handles both interstitial and rewarded video
                                        if (currentAd.getFormat() == AdFormat.INTERSTITIAL) {
                                            ((InterstitialAdapter) adapter).loadInterstitial(context, finalAdPlacementInfo, finalServerParameters, (InterstitialResult) result);
                                        } else {
                                            ((RewardedVideoAdapter) adapter).loadRewardedVideo(context, finalAdPlacementInfo, finalServerParameters, (RewardedResult) result);
                                        }
                                    } else {
                                        ((NativeAdapter) adapter).loadNative(context, finalAdPlacementInfo, finalServerParameters, (NativeResult) result);
                                    }
                                }
                            });

                        // With no time left, the code is read at once without waiting. Unless it
                        // was already set, it is still -1 and counts as a timeout.
                        if (splitTimeout > 0) {
                            try {
                                // Returns on a notify of result or after splitTimeout ms,
                                // whichever comes first.
                                result.wait(splitTimeout);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt flag so the loop condition ends the
                                // waterfall after this ad.
                                Thread.currentThread().interrupt();
                            }
                        }
                        // The code is read while the lock is held. 2 selects the ad, 1 means no
                        // ad, 0 is a failure, and -1 means nothing arrived; any other value also
                        // takes the timeout branch.
                        resultCode = result.getResultCode();
                        if (resultCode == -1) {
                            resultState = "timeout";
                        }
                    }

                        // Code 2 makes this ad the winner. Its AdDisplay is built from adView's
                        // type, and the loop stops once the stat is recorded.
                        if (resultCode == 2) {

                            selectedAd = currentAd;

                            AdDisplay adDisplay;
                            if (adView instanceof e_2) {

                                // update the banner's creative size to the size provided by the adapter

                                BannerResult bannerResult = (BannerResult) result;
                                int mediationWidthForBanner = bannerResult.getWidth();
                                int mediationHeightForBanner = bannerResult.getHeight();
                                // Both sides must be set. For example, 320 and 50 update the ad,
                                // while 320 and -1 leave its size unchanged.
                                if ((mediationWidthForBanner > -1) && (mediationHeightForBanner > -1)) {//if returned size are defined, update Ad
                                    currentAd.setWidth(mediationWidthForBanner);
                                    currentAd.setHeight(mediationHeightForBanner);
                                }

                                // this banner adapter is displayed in a standard banner container : set the MRAID controller state to default
                                adView.getMRAIDController().setState("default");

                                // create a adDisplay
                                adDisplay = new AdDisplay() {

                                    @Nullable
                                    @Override
                                    public View getView() {
                                        // Reads the view from the result on every call, so it
                                        // returns whatever the adapter stored there.
                                        return ((BannerResult) result).getView();
                                    }

                                    @Override
                                    public void setCallback(@Nullable AdDisplay.Callback callback) throws SASAdDisplayException {
                                        super.setCallback(callback);

                                    }

                                };

                            } else if (adView instanceof g_2.b_2) {

                                // this adapter is displayed in a interstitial container : if still loading, set the MRAID controller state to default and set useCustomClose to true
                                if ("loading".equals(adView.getMRAIDController().getState())) {
                                    // Any other state, and the close property, are left as they
                                    // are.
                                    adView.getMRAIDController().setState("default");
                                    adView.getMRAIDController().setExpandUseCustomCloseProperty(true);
                                }

                                if (currentAd.getFormat() == AdFormat.INTERSTITIAL) {
                                    adDisplay = new AdDisplay() {

                                        @Nullable
                                        @Override
                                        public View getView() {
                                            // This display offers no view; the adapter shows the
                                            // ad itself when setCallback runs.
                                            return null;
                                        }

                                        @Override
                                        public void setCallback(@Nullable AdDisplay.Callback callback) throws SASAdDisplayException {
                                            super.setCallback(callback);
                                            // Storing the callback triggers the adapter's show
                                            // call. Any exception it throws is rethrown as
                                            // SASAdDisplayException, with the text "null" when the
                                            // exception has no message.
                                            try {
                                                ((InterstitialAdapter) adapter).showInterstitial();
                                            } catch (Exception ex) {
                                                throw new SASAdDisplayException("" + ex.getMessage(), ex);
                                            }
                                        }

                                    };
                                } else {
                                    adDisplay = new AdDisplay() {

                                        @Nullable
                                        @Override
                                        public View getView() {
                                            return null;
                                        }

                                        @Override
                                        public void setCallback(@Nullable AdDisplay.Callback callback) throws SASAdDisplayException {
                                            super.setCallback(callback);
                                            // Works like the interstitial display, but shows the
                                            // rewarded video.
                                            try {
                                                ((RewardedVideoAdapter) adapter).showRewardedVideo();

                                            } catch (Exception ex) {
                                                throw new SASAdDisplayException("" + ex.getMessage(), ex);

                                            }
                                        }
                                    };
                                }

                            } else {

                                // create a adDisplay
                                adDisplay = new AdDisplay() {

                                    @Nullable
                                    @Override
                                    public View getView() {
                                        // The native display offers no view, and its setCallback
                                        // only stores the callback.
                                        return null;
                                    }

                                    @Override
                                    public void setCallback(@Nullable AdDisplay.Callback callback) throws SASAdDisplayException {
                                        super.setCallback(callback);

                                    }

                                };

                            }

                            selectedAd.setAdDisplay(adDisplay);

                            resultState = "ad";

                        } else {

                            String adapterFailureDescription;

                            // Code -1 and any code other than 0, 1 or 2 are reported as a timeout,
                            // with splitTimeout in the message, even when that was 0.
                            if (resultCode != 0 && resultCode != 1) {
                                // The adapter did not respond in the time specified in timeout
                                adapterFailureDescription = "the mediation adapter " + classname + " Ad network did not respond in " + splitTimeout + " ms";
                                getReporter().logTimeout(new Exception(adapterFailureDescription), mediationExtras, adFormat, currentAd, null, ErrorCategory.Source.MEDIATION);
                            } else {
                                adapterFailureDescription = result.getResultMessage();
                                // Code 1 means no ad and is recorded without a failure report.
                                // Code 0 is reported as a failure with the adapter's message,
                                // which may be null.
                                if (resultCode == 1) {
                                    resultState = "noad";
                                } else {
                                    getReporter().logFailure(new Exception(adapterFailureDescription), mediationExtras, adFormat, currentAd);
                                }
                            }
                            // If text is already stored under the class name, the new description
                            // is joined after it with a | separator before it is stored under the
                            // adapter name.
                            String mediationMessage = this.errors.get(classname);
                            if (mediationMessage != null) {
                                adapterFailureDescription = mediationMessage + "|" + adapterFailureDescription;
                            }
                            this.errors.put(adapterName, adapterFailureDescription);
                        }



                    // The elapsed time covers the post, the wait and, on success, building the
                    // display. The stat records the ad's 1-based position in the array, which
                    // counts skipped ads.
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    adapterStats.add(new MediationReport.AdapterStat(currentAd.getId(), elapsedTime, resultState, i + 1, currentAd.getName()));

                    // Only code 2 sets selectedAd, so the waterfall ends at the first ad that
                    // loaded.
                    if (selectedAd != null) {
                        break;
                    }
                }

            } else {
                String message = "The format type for the " + currentAd.getName() + " mediation Ad is " + currentAdFormat + " whereas " + adFormat + " is expected by the placement";
                this.errors.put(adapterName, message);
                getReporter().logError(new Exception(message), adFormat, currentAd, ErrorCategory.Source.MEDIATION, null);
            }

        }

        // No report is made when no adapter reached a load, for example when every ad had the
        // wrong format, failed to instantiate or lacked the required interface.
        if (adapterStats.size() > 0) {
            JSONObject mediationReport = MediationReport.create(requestBeginTime,
                    requestEndTime,
                    adapterStats,
                    3068,
                    timeoutg);
            logMediationInfo(mediationReport);
        }


        Logger.get().debug("SASMediationAdManager", "Mediation SDK errors " + this.errors);

        // Null when no adapter reported code 2.
        return this.selectedAd;
    }

    /**
     * Returns the most recent request's errors keyed by adapter name, or null before the first
     * request.
     */
    @Nullable
    public HashMap<String, String> getErrors() {
        return errors;
    }

}
