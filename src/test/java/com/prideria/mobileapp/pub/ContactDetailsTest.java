/*
 * Registers ContactsProvider at ContactsContract.AUTHORITY and inserts two contacts with sort
 * keys, one of them with two numbers and an e-mail. It then checks what
 * ContactDetails.getContactDetails and getContactDetailSinglePhones return. The expected results
 * are contacts in sort-key order and numbers with spaces and dashes removed but brackets kept. A
 * contact without data gets empty lists, and there is one single-phone entry per number, with no
 * entry for the contact that has none.
 */
package com.prideria.mobileapp.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.prideria.mobileapp.pub.ContactDetails.ContactDetail;
import com.prideria.mobileapp.pub.ContactDetails.ContactDetailSinglePhone;

import contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads the arguments in pairs as column, value, so their count must be even. It returns the
	 * new row id taken from the last path segment of the URI that insert gives back.
	 */
	private long insert(Uri uri, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		}
		return Long.parseLong(app.getContentResolver().insert(uri, values).getLastPathSegment());
	}

	@Test
	public void contactsComeInSortKeyOrderWithTheirNumbersAndAddresses() {
		// The provider is registered inside the test, so its database holds only the rows inserted
		// below.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		insert(ContactsContract.Contacts.CONTENT_URI, "display_name", "张三", "sort_key", "zhang san");
		// Only this id is kept, because the phone and e-mail rows point to it as a string through
		// their contact-id column.
		String li = String.valueOf(insert(ContactsContract.Contacts.CONTENT_URI, "display_name", "李四", "sort_key", "li si"));
		insert(Phone.CONTENT_URI, Phone.CONTACT_ID, li, Phone.NUMBER, "555-123 4567");
		insert(Phone.CONTENT_URI, Phone.CONTACT_ID, li, Phone.NUMBER, "(555) 000-1111");
		insert(Email.CONTENT_URI, Email.CONTACT_ID, li, Email.DATA, "li.si@example.com");

		List<ContactDetail> contacts = ContactDetails.getContactDetails(app);
		assertEquals(2, contacts.size());
		// 李四 comes first although it was inserted second, because its sort key "li si" sorts
		// before "zhang san".
		assertEquals("李四", contacts.get(0).name);
		assertEquals(li, contacts.get(0).contactId);
		// "555-123 4567" loses its dash and space, while "(555) 000-1111" keeps its brackets; both
		// stay in insert order.
		assertEquals(Arrays.asList("5551234567", "(555)0001111"), contacts.get(0).phones);
		assertEquals(Arrays.asList("li.si@example.com"), contacts.get(0).emails);
		assertEquals("张三", contacts.get(1).name);
		assertTrue(contacts.get(1).phones.isEmpty() && contacts.get(1).emails.isEmpty());

		List<ContactDetailSinglePhone> singles = ContactDetails.getContactDetailSinglePhones(app);
		assertEquals(2, singles.size());
		assertEquals("李四", singles.get(0).name);
		assertEquals("5551234567", singles.get(0).phone);
		assertEquals("李四", singles.get(1).name);
		assertEquals("(555)0001111", singles.get(1).phone);
	}
}
