package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequester 
{
	/**
	 * Shared by every instance. Holds the body of the latest request, or null when it failed.
	 */
	static String lastResponse = null;
	public String request(String url, int method)
	{
		return execute(url,method,null);
	}
	
	/**
	 * method 2 posts params as a form body, and method 1 appends them to the URL as a UTF-8 query
	 * string. Any other value leaves httpResponse null, and getEntity then throws
	 * NullPointerException, which none of these catches handle.
	 */
	public String execute(String url, int method, List<NameValuePair> params)
	{
        lastResponse = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = null;
            HttpGet httpGet = null;
            HttpPost httpPost = null;
 
            if(method == 2)
            {
	            httpPost = new HttpPost(url);
	            if(params != null)
	            	httpPost.setEntity(new UrlEncodedFormEntity(params));
	            
	            httpResponse = httpClient.execute(httpPost);
            }
            else if(method == 1)
            {
                if(params != null)
                {
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // The '?' is always added, so url must not already hold a query.
                    url += "?" + paramString;
                }
                
                httpGet = new HttpGet(url);
                httpResponse = httpClient.execute(httpGet);
            }

            HttpEntity httpEntity = httpResponse.getEntity();
            lastResponse = EntityUtils.toString(httpEntity);
 
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return lastResponse;

	}
}
