/*
 * The app's home. Two buttons open the mic menu and the settings; below them, the bonded Bluetooth
 * devices and the devices a scan finds. Tapping a device pairs it, or unpairs it when it is
 * bonded already, and both lists follow the bond change.
 */
package com.fennoren.connectbluetooth.autoconnect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.activities.MicMenuActivity;
import com.fennoren.connectbluetooth.autoconnect.adapters.Paired_adapter;
import com.fennoren.connectbluetooth.autoconnect.adapters.Scan_adapter;
import com.fennoren.connectbluetooth.autoconnect.interfaces.Paired_interface;
import com.fennoren.connectbluetooth.autoconnect.interfaces.Scan_interface;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity handles taps from both device lists. Paired_interface and Scan_interface declare
 * the same whichDevice(BluetoothDevice), so the single method below answers either adapter.
 */
public class MainActivity extends AppCompatActivity implements Paired_interface, Scan_interface {
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Both lists are created here, handed to the adapters and then refilled in place. Because the
     * fields are final, the adapters keep the same list objects and only need
     * notifyDataSetChanged.
     */
    private final List<BluetoothDevice> pairedDevices = new ArrayList<>();
    private final List<BluetoothDevice> scannedDevices = new ArrayList<>();
    private RecyclerView.Adapter<?> pairedAdapter, scanAdapter;
    private ProgressBar scanProgress;

    /**
     * A receiver registered without a handler gets its broadcasts on the main thread. So the lists
     * change on the same thread the RecyclerViews read them from.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A device reported again during a scan is added only once; contains relies on
                // BluetoothDevice.equals, which compares hardware addresses.
                if (!scannedDevices.contains(device)) {
                    scannedDevices.add(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                scanProgress.setVisibility(View.GONE);
            } else {
                // With the three actions in the filter, only ACTION_BOND_STATE_CHANGED reaches
                // this branch. The paired list is reread from the adapter after each pairing or
                // unpairing.
                showPairedDevices();
            }
            // Runs for all three actions, so the scan rows are also redrawn after a bond change.
            scanAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSpeaker).setOnClickListener(v -> startActivity(new Intent(this, MicMenuActivity.class)));
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, Settings_Activity.class)));
        scanProgress = findViewById(R.id.scanProgress);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth hardware the screen stops after the two buttons: no lists, no receiver
        // and no scan listener are set up.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.no_hardware, Toast.LENGTH_LONG).show();
            return;
        }
        pairedAdapter = new Paired_adapter(this, pairedDevices, this);
        scanAdapter = new Scan_adapter(this, scannedDevices, this);
        RecyclerView pairedRec = findViewById(R.id.pairedRec);
        pairedRec.setLayoutManager(new LinearLayoutManager(this));
        pairedRec.setAdapter(pairedAdapter);
        RecyclerView scanRec = findViewById(R.id.rv1);
        scanRec.setLayoutManager(new LinearLayoutManager(this));
        scanRec.setAdapter(scanAdapter);
        findViewById(R.id.btnScan).setOnClickListener(v -> scan());

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver is registered only past the hardware check, which is why onDestroy
        // unregisters it only when bluetoothAdapter is non-null.
        registerReceiver(bluetoothReceiver, filter);
        showPairedDevices();
    }

    private void showPairedDevices() {
        pairedDevices.clear();
        pairedDevices.addAll(bluetoothAdapter.getBondedDevices());
        pairedAdapter.notifyDataSetChanged();
    }

    /** Starts discovery, or asks the system to turn Bluetooth on first. */
    private void scan() {
        // When Bluetooth is off, only the system's enable request is shown and no scan starts; the
        // user taps scan again once Bluetooth is on.
        if (!bluetoothAdapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else if (bluetoothAdapter.startDiscovery()) {
            scanProgress.setVisibility(View.VISIBLE);
        }
    }

    /** A tap on either list: unpairs a bonded device, pairs any other. */
    @Override
    public void whichDevice(BluetoothDevice device) {
        // The bonded set is read again at every tap, so a row in the scan list whose device has
        // bonded since is unpaired rather than paired.
        if (bluetoothAdapter.getBondedDevices().contains(device)) {
            try {
                // removeBond is not public API.
                device.getClass().getMethod("removeBond").invoke(device);
            } catch (ReflectiveOperationException e) {
                // A failed reflective call is only logged, and the lists stay as they are.
                Log.e("MainActivity", "removeBond failed", e);
            }
        } else {
            // Pairing runs asynchronously; its outcome arrives as ACTION_BOND_STATE_CHANGED, and
            // the receiver then rereads the paired list.
            device.createBond();
        }
    }

    @Override
    protected void onDestroy() {
        if (bluetoothAdapter != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
    }
}
