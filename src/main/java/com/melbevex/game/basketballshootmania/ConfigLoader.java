/*
 * Downloads the text at the first URL argument off the main thread, splits it on '#', and stores
 * one randomly chosen piece in SoundManager.moreGamesPackage; the result is always null and the
 * callbacks forward to empty overridable hooks.
 */
package com.melbevex.game.basketballshootmania;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ConfigLoader extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... urls) {

		InputStream is = null;

		try {

			URL url = new URL(urls[0]);
			System.out.println(urls[0]);
			URLConnection ucon = url.openConnection();
			ucon.connect();
			is = new BufferedInputStream(url.openStream(), 8192);

			byte[] buffer = new byte[1024];
			String s = "";
			int len;

			while ((len = is.read(buffer)) != -1) {

				for (int i = 0; i < len; ++i) {

					s += (char) buffer[i];

				}

			}

			String[] packages = s.split("#");
			
			// With no '#' there is one piece, so the previous value stays; "a#b#c" gives three
			// pieces and nextInt(3) picks one.
			if(packages.length > 1)
			{
				SoundManager.moreGamesPackage = packages[SoundManager.random.nextInt(packages.length)];
			}
			
			System.out.println(SoundManager.moreGamesPackage +" ~~~~~~~~  " + packages.length);

		} catch (Exception e) {

			Log.e("Error: ", e.getMessage());

		} finally {

			// is stays null when the URL or connection fails before the stream opens; close errors
			// are ignored.
			if (is != null)
				try { is.close(); } catch (IOException e) { }

		}

		return null;

	}

	@Override
	protected void onProgressUpdate(String... progress) {

		onProgress(progress);

	}

	protected void onProgress(String... progress) {

	}

	@Override
	protected void onPostExecute(String unused) {

		onResult(unused);

	}

	protected void onResult(String unused) {

	}

}
