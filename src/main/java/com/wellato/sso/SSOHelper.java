package com.wellato.sso;

import android.content.Context;
import android.content.Intent;

import com.solvavo.android.KonyMain;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * A helper class for the sso operations  
 */

public class SSOHelper {

	public static final String FILENAME = "token.txt";
	
	/**
	 * Broadcasts the given token with its key.
	 * @param token
	 * @param key
	 * @return the broadcast status
	 */
	public static boolean insertToken(String token,String key){
		if(token == null)
			return false;
		return SSOHelper.sendBroadcast(KonyMain.getAppContext(),token,key);

	} 

	public static boolean deleteToken(String key){
		if(key==null || key.equals("")){
			SSOLogger.logError("deleteToken: Failed. Key cannot be null.");
			return false;
		}
		boolean status = false;
		OutputStreamWriter outputStreamWriter = null;
		try {
			outputStreamWriter = new OutputStreamWriter(KonyMain.getAppContext().openFileOutput(key, Context.MODE_PRIVATE));
			outputStreamWriter.write("");
			SSOLogger.logInfo("deleted sso token successfully");
			// send broadcast with empty token
			sendBroadcast(KonyMain.getAppContext(), "", key);
			status = true;			
		}
		catch (IOException e) {
			SSOLogger.logError("failed to delete sso token"+ e.getMessage());
		}catch(Exception e){
			SSOLogger.logError("failed to delete sso token"+ e.getMessage());
		}
		finally{
			try{
				if(outputStreamWriter!=null)
					outputStreamWriter.close();
			}
			catch (IOException e) {
				SSOLogger.logError("failed to delete sso token"+ e.getMessage());
			}catch(Exception e){
				SSOLogger.logError("failed to delete sso token"+ e.getMessage());
			}
		}
		return status;
	}

	/**
	 * Method to fetch the broadcasted token. Has to be used only for fetching the token.
	 * @return the token
	 */
	public static String getToken(String key){
		if(key==null || key.equals("")){
			SSOLogger.logError("getToken: Failed. Key cannot be null.");
			return null;
		}
		String token = null;

		SSOLogger.logTrace("entered the getToken method");
		FileInputStream inputStream;
		InputStreamReader inputStreamReader = null;
		try {
			inputStream = KonyMain.getAppContext().openFileInput(key);
			if ( inputStream != null ) {
				inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					stringBuilder.append(receiveString);
				}
				token = stringBuilder.toString();
			}
		}
		catch (FileNotFoundException e) {
			SSOLogger.logError("File used to save token not found " + e.getMessage());
		}
		catch (IOException e) {
			SSOLogger.logError("Unable to read the token from file "+ e.getMessage());
		}
		catch(Exception e){
			SSOLogger.logError("Unable to read the token from file "+ e.getMessage());
		}
		finally{
			try{
				if(inputStreamReader!=null)
					inputStreamReader.close();
			}
			catch (IOException e) {
				SSOLogger.logError("Failed to read token from file "+ e.getMessage());
			}
			catch(Exception e){

				SSOLogger.logError("Failed to read token from file "+ e.getMessage());
			}
		}
		SSOLogger.logInfo("SSO token saved successfully ");
		return token;
	}

	/**
	 * This method send the broadcast intent. Has to be used only for sending the token.
	 * Only receivers holding the signature permission SSO_BROADCAST get it.
	 * @param token
	 * @param key
	 * @return the broadcast status
	 */
	public static boolean sendBroadcast(Context context,String token,String key){
		boolean broadcastSent = false;

		if (context!=null && token != null) {
			SSOLogger.logTrace("sending token");
			Intent intent = new Intent();
			intent.setAction("com.wellato.ssobroadcast");
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			intent.putExtra("token", token);
			intent.putExtra("key", key);
			context.sendBroadcast(intent, "com.wellato.permission.SSO_BROADCAST");

			broadcastSent = true;
			SSOLogger.logInfo("Token broadcasted successfully");
		}

		return broadcastSent;
	}

	/**
	 * save token method. Has to be used only for reciever class for saving the broadcasted token. 
	 * You will have to use this method only when handling the broadcasted token. 
	 * @param context
	 * @param token
	 * @param key
	 * @return Save Token status
	 */
	public static boolean saveToken(Context context,String token,String key){
		SSOLogger.logTrace("entered saveToken method");
		OutputStreamWriter outputStreamWriter = null;
		boolean writeTokenSuccess = false;
		try {
			if(context != null && token != null){
				outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
				outputStreamWriter.write(token);
				SSOLogger.logInfo("SSO token received");
				writeTokenSuccess=true;
			}
		}
		catch (IOException e) {
			SSOLogger.logError("Problem fetching the broadcasted token "+ e.getMessage());
		}
		catch(Exception e){
			SSOLogger.logError("Problem fetching the broadcasted token "+ e.getMessage());
		}
		finally{
			try{
				if(outputStreamWriter!=null)
					outputStreamWriter.close();
			}
			catch (IOException e) {
				SSOLogger.logError("failed to save token to file "+ e.getMessage());
				writeTokenSuccess =false;
			}
			catch(Exception e){
				SSOLogger.logError("failed to save token to file "+ e.getMessage());
				writeTokenSuccess =false;
			}
		}
		return writeTokenSuccess;
	}

}
