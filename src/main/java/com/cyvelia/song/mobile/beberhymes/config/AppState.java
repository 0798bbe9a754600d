/*
 * Holds static state shared by the whole process: storage state, config, the download maps keyed
 * by track id and a single-thread download executor. The builders fill config values into URL
 * templates by replacing brace placeholders. They return an empty string while config is null, so
 * config must be set first. buildSignedPlaylistUrl adds an MD5 signature from buildSignature,
 * which depends on the current half hour. getStoragePath picks the card or the default directory
 * for saved media.
 */
package com.cyvelia.song.mobile.beberhymes.config;

import android.content.Context;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;
import com.cyvelia.song.mobile.beberhymes.enumeration.SDCardState;
import com.cyvelia.song.mobile.beberhymes.exception.SDCardException;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.PriorityThreadFactory;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;
import com.cyvelia.song.mobile.beberhymes.util.UrlTemplateUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppState {

   /**
    * Only SDCardState.IN, with forceLocal false, selects the card branch of getStoragePath.
    */
   public static SDCardState storageState;
   public static int sessionMode = 0;
   public static long lastUpdateTime = 0L;
   public static String appNamespace = "http://schemas.android.com/apk/res/com.cyvelia.song.mobile";
   public static int[] pageSizes;
   public static int defaultRestIntervalIndex = 3;
   /**
    * The adapter listeners add and remove entries here together with downloadTasks, using the same
    * track id.
    */
   public static TreeMap<Integer, Downloader> downloaders = new TreeMap<Integer, Downloader>();
   /**
    * The progress listener reads the byte counts of a task from here.
    */
   public static TreeMap<Integer, DownloadTask> downloadTasks = new TreeMap<Integer, DownloadTask>();
   /**
    * While this is null, every builder and buildSignature returns an empty string.
    */
   public static ConfigBean config;
   public static boolean downloading;
   public static ExecutorService downloadExecutor;


   public static String buildTopSearchUrl() {
      String ret = "";
      if(config != null) {
         // The keys include their braces, so they must match the placeholders in the template
         // exactly.
         HashMap paramsMap = new HashMap();
         paramsMap.put("{package_id}", config.getPackageId());
         paramsMap.put("{type_id}", config.getTop_type_week());
         paramsMap.put("{keyword}", config.getKeyword());
         paramsMap.put("{version}", config.getVersion());
         ret = UrlTemplateUtils.replacePlaceholders(config.getVideoTopSearchUrl(), paramsMap);
      }

      return ret;
   }

   public static String buildSignedPlaylistUrl(String urlTemplate, String playlistId, int currentPage, int itemsPerPage) {
      String ret = "";
      if(config != null) {
         HashMap paramsMap = new HashMap();
         paramsMap.put("{package_id}", config.getPackageId());
         paramsMap.put("{playlist_id}", playlistId);
         paramsMap.put("{keyword}", config.getKeyword());
         paramsMap.put("{version}", config.getVersion());
         paramsMap.put("{current-page}", String.valueOf(currentPage));
         paramsMap.put("{items-per-page}", String.valueOf(itemsPerPage));
         // The signature is computed at call time, so the same arguments in different half hours
         // give different URLs.
         paramsMap.put("{signature}", buildSignature(playlistId));
         ret = UrlTemplateUtils.replacePlaceholders(urlTemplate, paramsMap);
      }

      return ret;
   }

   public static String buildSearchUrl(String queryString) {
      String ret = "";
      if(config != null) {
         HashMap paramsMap = new HashMap();
         paramsMap.put("{package_id}", config.getPackageId());
         paramsMap.put("{keyword}", config.getKeyword());
         paramsMap.put("{version}", config.getVersion());
         // Only the query is URI-encoded, so spaces or reserved characters in it cannot break the
         // URL; the config values go in as they are.
         paramsMap.put("{query_str}", android.net.Uri.encode(queryString));
         ret = UrlTemplateUtils.replacePlaceholders(config.getVideoSearchShowUrl(), paramsMap);
      }

      return ret;
   }

   // MD5 of keyword + playlist id + salt + time rounded to the nearest half hour
   public static String buildSignature(String playlistId) {
      String signature = "";
      if(config != null) {
         StringBuilder sb = new StringBuilder();
         // The input is keyword, then playlist id, then the fixed salt literal; the date is
         // appended below.
         String dateString = sb.append(config.getKeyword()).append(playlistId).append("SIGNATURE_SALT_PLACEHOLDER").toString();
         Calendar c = Calendar.getInstance();
         int minutes = c.get(Calendar.MINUTE);
         int minuteSlot;
         // For example, minute 10 gives :00 of the same hour, minute 20 gives :30 and minute 50
         // gives :00 of the next hour.
         if(minutes >= 0 && minutes < 15) {
            minuteSlot = 0;
         } else if(minutes >= 15 && minutes < 45) {
            minuteSlot = 30;
         } else {
            // Calendar.add carries over, so 23:50 becomes 00:00 of the next day.
            c.add(Calendar.HOUR_OF_DAY, 1);
            minuteSlot = 0;
         }

         c.set(Calendar.MINUTE, minuteSlot);
         // Only the twelve digits down to the minute are formatted, so the seconds left in c do
         // not change the signature.
         SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
         StringBuilder dateString2 = new StringBuilder(String.valueOf(dateString));
         dateString2.append(format.format(c.getTime()));
         StringBuffer ret = new StringBuffer();

         try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(dateString2.toString().getBytes("utf-8"));

            for(int n = 0; n < digest.length; ++n) {
               // With %02x, a negative byte prints as its unsigned two-digit value, so the 16-byte
               // digest gives 32 hex characters.
               ret.append(String.format("%02x", new Object[]{Byte.valueOf(digest[n])}));
            }
         } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         signature = ret.toString();
      }

      return signature;
   }

   public static String buildPlaylistUrl(String urlTemplate, String playlistId, int currentPage, int itemsPerPage) {
      String ret = "";
      if(config != null) {
         HashMap paramsMap = new HashMap();
         paramsMap.put("{package_id}", config.getPackageId());
         paramsMap.put("{playlist_id}", playlistId);
         paramsMap.put("{keyword}", config.getKeyword());
         paramsMap.put("{version}", config.getVersion());
         paramsMap.put("{current-page}", String.valueOf(currentPage));
         paramsMap.put("{items-per-page}", String.valueOf(itemsPerPage));
         // This fills the same placeholders as buildSignedPlaylistUrl, but no digest is computed.
         paramsMap.put("{signature}", playlistId);
         ret = UrlTemplateUtils.replacePlaceholders(urlTemplate, paramsMap);
      }

      return ret;
   }

   public static String getStoragePath(boolean forceLocal, Context context) {
      String ret = "";
      if(storageState == SDCardState.IN && !forceLocal) {
         try {
            Logger2.log(AppState.class, "存SD卡");
            // On API 19 and up the helper's cache directory is used; older versions use the card
            // root plus a fixed subfolder.
            if (SdCardUtils.getSdkVersion() >= 19) {
                ret = SdCardUtils.getVideoCacheDir(context);
            }else {
                ret = SdCardUtils.getSdCardPath(context) + "/bebe/BebeVideo/";
            }
         } catch (SDCardException var4) {
            var4.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         Logger2.log(AppState.class, "存本地");
         // This branch is used when forceLocal is set or the card state is not IN.
         ret = SdCardUtils.getDefaultSdCardPath() + "/bebe/BebeVideo/";
      }

      return ret;
   }

   static {
      // The static block runs after the field initializers above, so sessionMode ends at 1, not 0.
      lastUpdateTime = 0L;
      sessionMode = 1;
      // A single thread runs the submitted download jobs one at a time, in the order they are
      // submitted.
      downloadExecutor = Executors.newSingleThreadExecutor(new PriorityThreadFactory());
      downloading = true;
   }
}
