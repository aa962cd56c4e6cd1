// Stand-in for ARouter's run-time part (com.alibaba:arouter-api, which needs the old support library and
// generated route tables): init registers the @Route table that the build writes (route-table.sh), and
// build(path) gives a Postcard that starts the class routed at that path.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTE_TABLE = "arouter/routes.txt";

    private static volatile ARouter instance;

    private final Context context;
    private final Map<String, String> routes = new HashMap<>();

    private ARouter(Application application) {
        this.context = application;
        try (InputStream in = ARouter.class.getClassLoader().getResourceAsStream(ROUTE_TABLE)) {
            if (in == null) {
                Log.w(TAG, "no route table " + ROUTE_TABLE);
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(" ");
                if (parts.length == 2) {
                    routes.put(parts[0], parts[1]);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read the route table", e);
        }
    }

    /** Once per process; a new Application (a new process, or a new test) starts afresh. */
    public static synchronized void init(Application application) {
        if (instance == null || instance.context != application) {
            instance = new ARouter(application);
        }
    }

    public static ARouter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(context, path, routes.get(path));
    }
}
