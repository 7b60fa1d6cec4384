// Stand-in for Firebase's FirebaseOptions, renamed i6.i by R8.
package i6;

public final class i {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;

    public i(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
             String gcmSenderId, String storageBucket, String projectId) {
        this.a = applicationId;
        this.b = apiKey;
        this.c = databaseUrl;
        this.d = gaTrackingId;
        this.e = gcmSenderId;
        this.f = storageBucket;
        this.g = projectId;
    }
}
