/*
 * Bundle of a name, a url, a JSON object and a token copied from the source's b field, all fixed
 * at construction.
 */
package unnamed;

import com.google.android.gms.internal.dx;

import org.json.JSONObject;

public final class JsonPayload
{
    final JSONObject payload;
    final String name;
    final String token;
    final String url;

    public JsonPayload(String name, dx source, String url, JSONObject payload)
    {
        token = source.b;
        this.payload = payload;
        this.name = name;
        this.url = url;
    }
}
