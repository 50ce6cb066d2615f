/*
 * Shows a full-screen splash screen that reads the "galrinia" node of a Firebase Realtime Database
 * once, when the database option is enabled, and copies its URLs, ad unit IDs and settings into
 * shared preferences through DataPreferences. While it waits, the percentage in tvProgress is
 * raised in random steps made by CreateRandom. After the read succeeds, a background thread waits
 * one second, starts MainActivity and closes the splash. A failed read opens MainActivity at once,
 * and with the database option disabled only the one-second delayed launch runs.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class splash_screen extends Activity {

    /**
     * Static, so it is shared at class level and replaced with a new instance on each onCreate.
     */
    public static DataPreferences dataPreferences;
    TextView tvProgress;
    DatabaseReference myRef;


    /**
     * Returns a value from min up to max - 1, because nextInt(max - min) yields 0 to max - min -
     * 1. For example, (20, 7) gives 7 to 19. If max is not greater than min, nextInt throws.
     */
    public int CreateRandom(int max,int min) {
        Random rastgele = new Random();
        return rastgele.nextInt(max-min)+min;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        FirebaseDatabase database = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID.firebaseio.com/");
        myRef = database.getReference("galrinia");
         dataPreferences =  new DataPreferences(this);
        tvProgress = findViewById(R.id.tvProgress);

        // When this is false, nothing is fetched and the progress text keeps its layout value.
        if (MyConstants.ENABLED_DATABASE)
        {

            // The text is reset to "0" so the parse below works. It then becomes "%7" to "%19".
            tvProgress.setText("0");
            tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + CreateRandom(20, 7)));

            // A single-value listener fires once with the current snapshot and then detaches.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once, with the value at this location.
                    try {

                        // Each write reads a fixed child path. A missing child makes getValue()
                        // return null, and toString() then throws. The catch swallows this, so
                        // every write after the failing one is skipped, while earlier writes stay
                        // stored.
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl", dataSnapshot.child("urls").child("startUrl").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl2", dataSnapshot.child("urls").child("startUrl2").getValue().toString());
                      dataPreferences.PutSharedPrefString(splash_screen.this,"startUrl3",dataSnapshot.child("urls").child("startUrl3").getValue().toString());


                        dataPreferences.PutSharedPrefString(splash_screen.this, "admobappId", dataSnapshot.child("admobId").child("admobappId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "admobbannerId", dataSnapshot.child("admobId").child("admobbannerId").getValue().toString());
                        // The preference key "admobIdintersId" differs from the child name
                        // "admobintersId". Readers of the preference must use the stored key. The
                        // same holds for "enableOpenAppId" below.
                        dataPreferences.PutSharedPrefString(splash_screen.this, "admobIdintersId", dataSnapshot.child("admobId").child("admobintersId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "admobRewardId", dataSnapshot.child("admobId").child("rewardId").getValue().toString());

                        dataPreferences.PutSharedPrefString(splash_screen.this, "facebookRewardId", dataSnapshot.child("facebookId").child("facebookRewardId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "facebookbannerId", dataSnapshot.child("facebookId").child("facebookbannerId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "facebookintersId", dataSnapshot.child("facebookId").child("facebookintersId").getValue().toString());


                        dataPreferences.PutSharedPrefString(splash_screen.this, "unityappId", dataSnapshot.child("unityId").child("unityappId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "unitybannerId", dataSnapshot.child("unityId").child("unitybannerId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "unityintersId", dataSnapshot.child("unityId").child("unityintersId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "unitRewardId", dataSnapshot.child("unityId").child("unitRewardId").getValue().toString());

                        // Boolean.valueOf stores true only for "true" in any letter case. Any
                        // other text stores false.
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableInterstitial", Boolean.valueOf(dataSnapshot.child("generalSettings").child("enableInterstitial").getValue().toString()));
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableBanner", Boolean.valueOf(dataSnapshot.child("generalSettings").child("enableBanner").getValue().toString()));
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableReward", Boolean.valueOf(dataSnapshot.child("generalSettings").child("enableReward").getValue().toString()));
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableOpenAppId", Boolean.valueOf(dataSnapshot.child("generalSettings").child("enableOpenApp").getValue().toString()));

                        dataPreferences.PutSharedPrefString(splash_screen.this, "adNetwork", dataSnapshot.child("generalSettings").child("adNetwork").getValue().toString());

                        // A value that is not a whole number throws NumberFormatException. It is
                        // caught like a missing child, so the remaining writes are skipped.
                        dataPreferences.PutSharedPrefInt(splash_screen.this, "exitInterval", Integer.parseInt(dataSnapshot.child("generalSettings").child("exitInterval").getValue().toString()));
                        dataPreferences.PutSharedPrefInt(splash_screen.this, "rewardInterval", Integer.parseInt(dataSnapshot.child("generalSettings").child("rewardInterval").getValue().toString()));
                        dataPreferences.PutSharedPrefInt(splash_screen.this, "loadingInterval", Integer.parseInt(dataSnapshot.child("generalSettings").child("loadingInterval").getValue().toString()));

                        dataPreferences.PutSharedPrefbool(splash_screen.this, "showActionBar", Boolean.parseBoolean(dataSnapshot.child("otherSettings").child("showActionBar").getValue().toString()));

                    } catch (Exception e) {
                    }
                    // These logs run whether or not the writes above succeeded.
                    Log.i("AWocuk Yeni", dataSnapshot.toString() + "sdfsdfds");

                    Log.i("Awocuk", MyConstants.START_URL + "\n" + MyConstants.shouldOverrideUrlLoading_1 + "\n" + MyConstants.shouldOverrideUrlLoading_2);
                    Log.i("Awocuk", MyConstants.SHOW_ACTIONBAR + "");
                    Log.i("Awocuk", MyConstants.APP_ID + "\n" + MyConstants.BANNER_ID + "\n" + MyConstants.SHOW_BANNER + "\n" + MyConstants.SHOW_INTERSTITIAL + "\n" + MyConstants.KEY_EXIT + "\n" + MyConstants.INTERSTITIAL_ID + MyConstants.KEY_DEFAUT_WEBVIEW);


                    // The "%" is stripped before parsing and then added back. This step adds 25 to
                    // 39.
                    tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + CreateRandom(40, 25)));

                    // Sleeping on a separate thread keeps the main thread free during the
                    // one-second delay.
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1 * 1000); // wait for one second before opening the main screen.
                                 startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block runs even if the sleep is interrupted. In that
                                // case the splash closes without starting MainActivity.
                                finish();
                            }
                        }
                    }.start();

                    // This runs on the main thread right after the thread starts, so it comes
                    // during the delay and not after the launch. It adds 30 to 39, so the final
                    // value lies between 62 and 97 and never reaches 100.
                    tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + CreateRandom(40, 30)));
                }

                // Logs the failure and opens the main screen with the stored or default values.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Failed to read value
                    Log.i("databaseError", databaseError.getDetails().toString());
                    // The failure path launches without the one-second delay. Any keys stored on
                    // an earlier successful run stay in place.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();

                }
            });
        }
        else
        {
            // With the database disabled, the same delayed launch runs, so MainActivity depends
            // only on values already stored or on its own defaults.
            new Thread() {
                public void run() {
                    try {
                        sleep(1 * 1000); // wait for one second before opening the main screen.
                          startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }
                }
            }.start();
        }
    }
    @Override
    public void onBackPressed() {
        // The activity is finished before the default back handling runs, so it is removed from
        // the back stack.
        finish();
        super.onBackPressed();
    }
}
