/*
 * Loads the regions from a raw XML resource and caches them in a lazily created singleton.
 * fetchRegions answers from the cache when it is non-empty; otherwise it parses on the shared
 * executor and posts the result through TaskUtils. getRegions does the parsing and refills the
 * cache. Every read and write of the cache locks on the cache list itself, which is never
 * reassigned.
 */
package com.syroro.proxy.regions.newlocation.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.syroro.proxy.R;
import com.syroro.proxy.core.util.TaskExecutor;
import com.syroro.proxy.locale.LocaleUtils;
import com.syroro.proxy.task.CompletedTask;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.task.TaskUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RegionRepository {
    private List<Region> regions = new ArrayList<>();

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, when InstanceHolder is first initialised; class
         * initialisation ensures a single instance.
         */
        private static final RegionRepository INSTANCE = new RegionRepository();
    }

    public static RegionRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @WorkerThread
    @NonNull
    private List<Region> loadRegions(Context context) {
        return getRegions(context, false);
    }

    @AnyThread
    public void fetchRegions(final Context context, @NonNull final OnCompleteListener<List<Region>> callback) {
        final CompletedTask<List<Region>> task = new CompletedTask<>();
        // The task is marked successful before any work, so a parse error still yields a
        // successful task holding whatever was parsed.
        task.setSuccessful(true);

        // Answer at once from the cache, otherwise load on the executor
        synchronized (regions) {
            if(!regions.isEmpty()) {
                // The cache list object itself is handed out, so callers share it with the
                // repository.
                task.setResult(regions);
                TaskUtils.postResult(task, callback);
                return;
            }
        }

        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                task.setResult(loadRegions(context));
                TaskUtils.postResult(task, callback);
            }
        });
    }

    @WorkerThread
    @NonNull
    public List<Region> getRegions(Context context, boolean forceToReload) {
        synchronized (regions) {
            // Returns the shared cache when it is filled and forceToReload is false. Otherwise the
            // file is parsed without holding the lock, so two threads may both parse it.
            if(!regions.isEmpty() && !forceToReload) { return regions; }
        }

        final Resources resources = LocaleUtils.getLocalizedResources(context);
        final InputStream regionsStream = resources.openRawResource(R.raw.regions);
        final String resourcePackageName = context.getPackageName();

        XmlPullParser xmlParser = Xml.newPullParser();

        final List<Region> regionList = new ArrayList<>();

        try {
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlParser.setInput(regionsStream, null);

            while(xmlParser.next() != XmlPullParser.END_DOCUMENT) {
                if(xmlParser.getEventType() == XmlPullParser.START_TAG && xmlParser.getName().equals("region")) {
                    // First attribute: region code, also the name of its string resource; second: country code
                    String code = xmlParser.getAttributeValue(0);
                    int nameResId = resources.getIdentifier(code, "string", resourcePackageName);
                    String name = resources.getText(nameResId).toString();
                    // Integer.valueOf throws on a non-numeric value, which also ends parsing
                    // through the catch.
                    int countryCode = Integer.valueOf(xmlParser.getAttributeValue(1));

                    regionList.add(new Region(code, name, countryCode));
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            try {
                regionsStream.close();
            } catch (IOException ignored) {
            }
        }

        synchronized (regions) {
            // The cache is replaced under the lock; if nothing was parsed it stays empty, so the
            // next fetch parses again.
            regions.clear();
            regions.addAll(regionList);

            // Returns the new local list rather than the cache, so this caller does not share its
            // list with later cache readers.
            return regionList;
        }
    }
}
