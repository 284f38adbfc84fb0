/*
 * Integer ids for data-binding properties, numbered 0 to 35 with _all first and the rest in
 * alphabetical order of name. DataBinderMapperImpl.InnerBrLookup maps each of these numbers back
 * to the same name as a string. The two tables must therefore change together: adding, removing or
 * renumbering a constant here without matching the lookup makes convertBrIdToString return a wrong
 * name, or null for a missing id.
 */
package online.calsarex.client.android;

public class BR {
    /**
     * In the data-binding library, id 0 (_all) signals that every property of an observable
     * changed at once, rather than a single named one.
     */
    public static final int _all = 0;
    public static final int ableToExcludePrivateIps = 1;
    public static final int addresses = 2;
    public static final int allowedIps = 3;
    public static final int code = 4;
    public static final int config = 5;
    public static final int dnsServers = 6;
    public static final int email = 7;
    public static final int endpoint = 8;
    public static final int errorMessage = 9;
    public static final int excludedApplications = 10;
    public static final int excludingPrivateIps = 11;
    public static final int includedApplications = 12;
    public static final int initPacketJunkSize = 13;
    public static final int initPacketMagicHeader = 14;
    public static final int junkPacketCount = 15;
    public static final int junkPacketMaxSize = 16;
    public static final int junkPacketMinSize = 17;
    public static final int lastUsedTunnel = 18;
    public static final int listenPort = 19;
    public static final int loading = 20;
    public static final int loginData = 21;
    public static final int mtu = 22;
    public static final int name = 23;
    public static final int persistentKeepalive = 24;
    public static final int preSharedKey = 25;
    public static final int privateKey = 26;
    public static final int publicKey = 27;
    public static final int responsePacketJunkSize = 28;
    public static final int responsePacketMagicHeader = 29;
    public static final int state = 30;
    public static final int statistics = 31;
    public static final int timer = 32;
    public static final int transportPacketMagicHeader = 33;
    public static final int tunnel = 34;
    public static final int underloadPacketMagicHeader = 35;
}
