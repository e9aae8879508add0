/*
 * Handles the reply to a request whose JSON carries a url and an agent. Errors and every status
 * report end in callback.onFailure. A result stores the pair as a new ApiConfig in the static
 * Scheduler.apiConfig and collects matches of Patterns2.MATCH_PATTERN from sourceText. It then
 * starts an ImageDownloadTask with those matches, that config, and the session, activity, app
 * name, text and callback given to the constructor.
 */
package ir.tapsell.plus;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class UrlAgentFetchCallback extends AppDbUtils {
  public final Scheduler session;
  public final ResultCallback2 callback;
  public final FragmentActivity activity;
  public final String sourceText;
  public final String appName;

  public UrlAgentFetchCallback(Scheduler session, ResultCallback2 callback,
                        FragmentActivity activity, String sourceText, String appName) {
    super(12);
    this.session = session;
    this.callback = callback;
    this.activity = activity;
    this.sourceText = sourceText;
    this.appName = appName;
  }

  @Override
  public final void onError(Exception e) {
    callback.onFailure();
  }

  @Override
  public final void onStatus(int code, String message, boolean success) {
    callback.onFailure();
  }

  @Override
  public final void onResult(JSONObject json) {
    String url = json.getString("url");
    String agent = json.getString("agent");
    ApiConfig apiConfig = new ApiConfig();
    Scheduler.apiConfig = apiConfig;
    apiConfig.agent = agent;
    apiConfig.url = url;

    Scheduler session = this.session;
    String sourceText = this.sourceText;
    ResultCallback2 callback = this.callback;

    Pattern pattern = Patterns2.PATTERN;
    ArrayList<String> storageList = new ArrayList<>();
    Patterns2.collectMatches(sourceText, Patterns2.MATCH_PATTERN, false, storageList);

    ApiConfig configCopy = Scheduler.apiConfig;
    String fetchUrl = configCopy.url;
    String fetchAgent = configCopy.agent;

    FragmentActivity activity = this.activity;
    String appName = this.appName;

    ImageDownloadTask task = new ImageDownloadTask(session, storageList, fetchAgent, fetchUrl,
                                                   appName, activity, sourceText, callback);

    String[] emptyArray = new String[0];
    // The match list is passed both to the task constructor and as the task's execute arguments.
    String[] urlsArray = storageList.toArray(emptyArray);
    task.execute(urlsArray);
  }
}
