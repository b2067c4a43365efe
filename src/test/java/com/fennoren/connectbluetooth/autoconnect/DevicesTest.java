/*
 * Drives the home screen's paired and scanned Bluetooth lists through Robolectric's Bluetooth
 * shadows. setUp turns the adapter on and gives it the `bonded` set as its paired devices. A row
 * tap is expected to change only a device's bond state. Each test then edits `bonded` itself to
 * match, broadcasts ACTION_BOND_STATE_CHANGED and idles the main looper, and only after that
 * checks the lists.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.fennoren.connectbluetooth.autoconnect.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The paired and scanned Bluetooth devices on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    private Application app;
    private BluetoothAdapter adapter;
    /**
     * The one set instance handed to the adapter in setUp; tests add and remove devices here to
     * change which devices count as paired.
     */
    private final Set<BluetoothDevice> bonded = new HashSet<>();

    @Before
    public void setUp() {
        app = AppHost.prepare();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts on for every test; scanWithBluetoothOffAsksToTurnItOn switches it off
        // again after this.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    private BluetoothDevice device(String address, String name, int bondState) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        // Makes createBond on this device report success, so a tap on an unpaired row can pair it.
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    /** The row of the list that shows the address. */
    private static View row(RecyclerView list, String address) {
        // Rows are found by address, not position, because `bonded` is a HashSet and the order the
        // screen lists them in is not fixed.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(Screens.row(list, i), R.id.deviceMac).equals(address)) {
                return Screens.row(list, i);
            }
        }
        // A missing address fails the test with the address in the message instead of a null view
        // further on.
        throw new AssertionError(address + " is not listed");
    }

    @Test
    public void pairedDevicesAreListedAndATapUnpairs() {
        BluetoothDevice speaker = device("00:11:22:33:44:55", "Speaker", BluetoothDevice.BOND_BONDED);
        bonded.add(speaker);
        // A device with no name, which the row is expected to show as the null_value string.
        bonded.add(device("00:11:22:33:44:66", null, BluetoothDevice.BOND_BONDED));
        MainActivity home = Screens.open(new Intent(app, MainActivity.class));
        RecyclerView paired = home.findViewById(R.id.pairedRec);
        assertEquals(2, paired.getAdapter().getItemCount());
        assertEquals("Speaker", text(row(paired, "00:11:22:33:44:55"), R.id.deviceName));
        View unnamed = row(paired, "00:11:22:33:44:66");
        assertEquals(app.getString(R.string.null_value), text(unnamed, R.id.deviceName));
        assertEquals(app.getString(R.string.paired), text(unnamed, R.id.pairDevice));

        // A tap on a paired row is expected to unpair it at once, leaving the bond state at
        // BOND_NONE.
        row(paired, "00:11:22:33:44:55").performClick();
        assertEquals(BluetoothDevice.BOND_NONE, speaker.getBondState());
        bonded.remove(speaker);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
        // A zero-length idle runs what is already due on the main looper, which delivers the
        // broadcast to the screen; 2 paired devices minus the unpaired one leaves 1 row.
        Screens.wait(Duration.ZERO);
        assertEquals(1, paired.getAdapter().getItemCount());
    }

    @Test
    public void aScanListsEachFoundDeviceOnceAndATapPairsOrUnpairsIt() {
        MainActivity home = Screens.open(new Intent(app, MainActivity.class));
        home.findViewById(R.id.btnScan).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.scanProgress).getVisibility());
        BluetoothDevice found = device("00:11:22:33:44:77", "Headset", BluetoothDevice.BOND_NONE);
        Intent foundIntent = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found);
        // The same ACTION_FOUND is sent twice, and the scanned list must still hold one row for
        // the address.
        app.sendBroadcast(foundIntent);
        app.sendBroadcast(foundIntent);
        // Discovery finishing is what should hide the progress bar checked below.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        Screens.wait(Duration.ZERO);
        RecyclerView scanned = home.findViewById(R.id.rv1);
        assertEquals(1, scanned.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.scanProgress).getVisibility());
        assertEquals("Headset", text(row(scanned, "00:11:22:33:44:77"), R.id.deviceName));
        // An unpaired scanned device shows an empty pair label.
        assertEquals("", text(row(scanned, "00:11:22:33:44:77"), R.id.pairDevice));

        row(scanned, "00:11:22:33:44:77").performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, found.getBondState());
        // Mirrors the new bond in the adapter's set before the broadcast, so the paired list is
        // expected to grow from 0 to 1.
        bonded.add(found);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        Screens.wait(Duration.ZERO);
        assertEquals(app.getString(R.string.paired), text(row(scanned, "00:11:22:33:44:77"), R.id.pairDevice));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.pairedRec)).getAdapter().getItemCount());

        // A second tap on the now paired scanned row unpairs it, and its label goes back to empty.
        row(scanned, "00:11:22:33:44:77").performClick();
        assertEquals(BluetoothDevice.BOND_NONE, found.getBondState());
        bonded.remove(found);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        Screens.wait(Duration.ZERO);
        assertEquals("", text(row(scanned, "00:11:22:33:44:77"), R.id.pairDevice));
    }

    @Test
    public void scanWithBluetoothOffAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        MainActivity home = Screens.open(new Intent(app, MainActivity.class));
        home.findViewById(R.id.btnScan).performClick();
        // Pressing scan while the adapter is off should start the system request to turn Bluetooth
        // on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Screens.nextStarted().getAction());
    }

    @Test
    public void withoutBluetoothTheHomeScreenSaysSo() {
        // With Bluetooth unsupported the screen is expected to show the no_hardware toast and
        // leave the paired list without an adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity home = Screens.open(new Intent(app, MainActivity.class));
        assertEquals(app.getString(R.string.no_hardware), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) home.findViewById(R.id.pairedRec)).getAdapter());
    }
}
