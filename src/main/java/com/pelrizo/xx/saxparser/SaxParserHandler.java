/*
 * SAX callback handler that turns one word's XML into a WordVo. startDocument makes the WordVo,
 * startElement clears the text buffer and opens a new phrase at each "sent", characters appends
 * text, and endElement stores the trimmed text according to the element name. endDocument attaches
 * the collected detail and phrase lists. After that, getWordVo returns the result, or null when no
 * key text was found.
 */
package com.pelrizo.xx.saxparser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析XML
 * 
 */
public class SaxParserHandler extends DefaultHandler {

	private WordVo wordVo;
	private List<WordDetail> detailList = new ArrayList<WordDetail>();
	private List<WordPhrase> phraseList = new ArrayList<WordPhrase>();
	private String value;
	private WordDetail detail;
	private WordPhrase phrase;

	public WordVo getWordVo() {
		
		// Covers both a missing and an empty key, since TextUtils.isEmpty accepts null.
		if(TextUtils.isEmpty(wordVo.getWord())){
			return null;
		}
		
		return wordVo;
	}
	
	@Override
	public void startDocument() throws SAXException {
		wordVo = new WordVo();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The buffer is cleared at each start tag, so it holds only the text since the most recent
		// start tag.
		value = "";
		if("sent".equalsIgnoreCase(localName)){
			phrase = new WordPhrase();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// An element's text may arrive in several calls, e.g. around an entity reference, so the
		// pieces are joined and trimmed when the element ends.
		value += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		value = value.trim();
		if ("key".equalsIgnoreCase(localName)) {
			wordVo.setWord(value);
		}
		// Unlike the other element names, this one is matched case-sensitively.
		if ("ps".equals(localName)) {
			wordVo.setPs(value);
		}
		if ("pos".equalsIgnoreCase(localName)) {
			
			detail = new WordDetail();
			detail.setPos(value);
		}
		
		// An acceptation closes the current detail and pairs with the pos read before it, or with
		// no pos if none came. So
		// <pos>n.</pos><acceptation>cat</acceptation><acceptation>feline</acceptation> gives (n.,
		// cat) and (no pos, feline).
		if ("acceptation".equalsIgnoreCase(localName)) {
			if(detail == null){
				detail = new WordDetail();
			}
			detail.setAcceptation(value);
			detailList.add(detail);
			detail = null;
		}
		
		// orig and trans fill the phrase opened by the enclosing sent start tag.
		if("orig".equalsIgnoreCase(localName)){
			phrase.setOrig(value);
		}
		
		if("trans".equalsIgnoreCase(localName)){
			phrase.setTrans(value);
		}
		if("sent".equalsIgnoreCase(localName)){
			phraseList.add(phrase);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		try {
			wordVo.setDetails(detailList);
			wordVo.setPhrases(phraseList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
