/*
 * Holds the radio app's fixed settings as interface constants: the auto-play flag, the audio
 * format and stream source names, the stream URLs, display flags, link addresses and four arrays
 * describing the same list of link entries. Classes that implement the interface, such as the
 * stream fragment, use these values by their bare names.
 */
package com.jaldevik.ecoradios.constanst;

import com.jaldevik.ecoradios.R;

public interface IMyRadiosConstants
{
	/**
	 * When true, the stream fragment starts playback as soon as its views are set up, unless the
	 * player service already reports it is playing.
	 */
	boolean AUTO_PLAY = true;
	
	/**
	 * TYPE_SOURCE_STREAM : Can choose value is :"Shoutcast" or "Icecast".
	 */
	String TYPE_SOURCE_STREAM = "Shoutcast";
	/**
	 * MP3 or AAC
	 */
	String TYPE_AUDIO_STREAM = "MP3";
	
	//Example Link stream : http://192.168.1.1:9999/;stream/1 => Remove (;stream/1) from this link.
	//The system property url.root.stream sets another station.
	String URL_ROOT_STREAM = System.getProperty("url.root.stream", "http://203.0.113.10:9310/");
	
	//Example Link stream : http://192.168.1.1:9999/;stream/1 => Only add (;stream/1) into the linkstream.
	String URL_STREAM = URL_ROOT_STREAM + ";";
	
	boolean SHOW_ADVERTISEMENT =false;
	
	boolean USE_BACKGROUND = false;
	
	String URL_YOUR_FACEBOOK = "https://www.facebook.com/examplepage/";
	String URL_YOUR_TWITTER = "https://twitter.com/examplepage";
	String URL_YOUR_YOUTUBE = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
	String URL_YOUR_INSTAGRAM = "https://www.instagram.com/examplepage/";
	String URL_YOUR_WEBSITE = "http://station.example";
	/**
	 * Despite its name this holds a web page address; it is the first entry of LIST_LINK_ABOUTS,
	 * paired with the email icon and the contact title.
	 */
	String YOUR_EMAIL_CONTACT = "https://www.station.example/contacto/";
	String URL_YOUR_WEB1 = "https://site-one.example/";
	String URL_YOUR_WEB2 = "http://site-two.example/";
	String URL_YOUR_WEB3 = "https://site-three.example/";
	String URL_YOUR_WEB4 = "http://site-three.example/page/";
	/**
	 * The four LIST_*_ABOUTS arrays are parallel and each has ten entries: index i of each gives
	 * the icon, title, content and link of one entry. Reordering or resizing one array without the
	 * others pairs an entry with the wrong text or link.
	 */
	int[] LIST_ICON_ABOUTS = new int[] { R.drawable.icon_email, R.drawable.icon_website, R.drawable.icon_facebook, R.drawable.icon_twitter, R.drawable.icon_instagram,
			R.drawable.ic_youtube,R.drawable.icon_website,R.drawable.icon_website,R.drawable.icon_website,R.drawable.icon_website};

	/**
	 * Entries 6 to 9 use the same info_web strings for both title and content.
	 */
	int[] LIST_TITLE_ABOUTS = new int[] { R.string.title_contact_us, R.string.title_website, R.string.title_facebook, R.string.title_twitter,
			R.string.title_instagram, R.string.title_youtube,R.string.info_web1, R.string.info_web2, R.string.info_web3, 
			R.string.info_web4
			};

	int[] LIST_CONTENT_ABOUTS = new int[] { R.string.info_contact_us, R.string.info_website, R.string.info_facebook, R.string.info_twitter,
			R.string.info_instagram, R.string.info_youtube,R.string.info_web1, R.string.info_web2, R.string.info_web3, 
			R.string.info_web4
			};

	/**
	 * The order here (contact, website, Facebook, Twitter, Instagram, YouTube, then the four extra
	 * sites) must match the icon and string arrays above.
	 */
	String[] LIST_LINK_ABOUTS = new String[] { YOUR_EMAIL_CONTACT, URL_YOUR_WEBSITE, URL_YOUR_FACEBOOK, URL_YOUR_TWITTER, URL_YOUR_INSTAGRAM, URL_YOUR_YOUTUBE,
			URL_YOUR_WEB1,URL_YOUR_WEB2,URL_YOUR_WEB3,URL_YOUR_WEB4};

	

	
	String KEY_HEADER = "header";
	String KEY_URL = "url";
	
	
 
	String ADMOB_ID_BANNER = "ADMOB_ID_BANNER";
	String ADMOB_ID_INTERTESTIAL = "ADMOB_ID_INTERTESTIAL";
	
}
