/*
 * Reads the device's contacts through the content resolver, sorted by the "sort_key" column. For
 * each contact it runs two more queries, filtered by that contact's id, to gather its phone
 * numbers and email addresses into a ContactDetail. getContactDetailSinglePhones builds on that
 * list and flattens it to one ContactDetailSinglePhone per number.
 */
package com.prideria.mobileapp.pub;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactDetails{
	//获取联系人列表
	public static ArrayList<ContactDetail> getContactDetails(Context context){
		// Each contact costs three queries: the contact row, then its phones, then its emails.
		ArrayList<ContactDetail> contactDetails=new ArrayList<ContactDetail>();
		// A null projection returns every column, so the columns are looked up by name with
		// getColumnIndex.
		Cursor cursor=context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "sort_key");
		while(cursor.moveToNext()){
			ContactDetail contactDetail=new ContactDetail();
			contactDetail.contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			contactDetail.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			// 取得电话号码列表
			Cursor cursorPhone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "+ contactDetail.contactId, null, null);
			while(cursorPhone.moveToNext()){
				// Hyphens and spaces are stripped before storing, so "555-123 4567" is stored as
				// "5551234567".
				String phone=cursorPhone.getString(cursorPhone.getColumnIndex
						(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "").replace(" ", "");
				contactDetail.phones.add(phone);
			}
			// Each per-contact cursor is closed inside the loop, before the next query is opened.
			cursorPhone.close();
			// 取得邮箱地址列表
			Cursor cursorEmail = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = "+ contactDetail.contactId, null, null);
			while (cursorEmail.moveToNext()) {
				// For email rows the DATA column holds the address itself.
				String address = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
				contactDetail.emails.add(address);
			}
			cursorEmail.close();
			contactDetails.add(contactDetail);
		}
		cursor.close();
		return contactDetails;
	}
	
	//获取联系人列表(多个手机号拆成单个手机号，每个手机号一个ContactDetailSinglePhone)
	public static ArrayList<ContactDetailSinglePhone> getContactDetailSinglePhones(Context context){
		// Reuses the full query, so it costs as much as getContactDetails. A contact with no phone
		// adds no entry, and one with two numbers adds two entries with the same name; ids and
		// emails are dropped.
		ArrayList<ContactDetail> contactDetails=getContactDetails(context);
		ArrayList<ContactDetailSinglePhone> ContactDetailSinglePhones=
				new ArrayList<ContactDetailSinglePhone>();
		Iterator<ContactDetail> contactDetailIterator=contactDetails.iterator();
		while(contactDetailIterator.hasNext()){
			ContactDetail contactDetail=contactDetailIterator.next();
			Iterator<String> contactDetailPhoneIterator=contactDetail.phones.iterator();
			while(contactDetailPhoneIterator.hasNext()){
				String phoneNumber=contactDetailPhoneIterator.next();

				ContactDetailSinglePhone contactDetailSinglePhone=new ContactDetailSinglePhone();
				contactDetailSinglePhone.name=contactDetail.name;
				contactDetailSinglePhone.phone=phoneNumber;
				ContactDetailSinglePhones.add(contactDetailSinglePhone);

			}
		}
		return ContactDetailSinglePhones;
	}
	//单个联系人信息类
	public static class ContactDetail{
		/**
		 * The lists start empty rather than null, so a contact with no phone or email keeps empty
		 * lists and toString prints no lines for them.
		 */
		String contactId;
		String name;
		ArrayList<String> phones=new ArrayList<String>();
		ArrayList<String> emails=new ArrayList<String>();
		/**
		 * Writes the ID and name lines first, then one line per phone, then one per email, each
		 * ending in a newline.
		 */
		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();
			str.append("ID:" + contactId+
					"\n名字:" + name+"\n");
			Iterator<String> phonesIterator=phones.iterator();
			while(phonesIterator.hasNext()){
				String phoneNumber=phonesIterator.next();
				str.append("号码:" + phoneNumber+"\n");
			}
			Iterator<String> emailsIterator=emails.iterator();
			while(emailsIterator.hasNext()){
				String emailAddress=emailsIterator.next();
				str.append("地址:" + emailAddress+"\n");
			}
			return str.toString();
		}
	}
	//单个联系人信息类(一个人只存一个手机号)
	public static class ContactDetailSinglePhone{
		/**
		 * Holds one name and number pair, as produced by getContactDetailSinglePhones.
		 */
		String name;
		String phone;
		@Override
		public String toString() {
			return "名字:" + name+"\n号码:" + phone+"\n";
		}
	}
}
