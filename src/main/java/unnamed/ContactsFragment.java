/*
 * Lists the device's contacts and lets the user expand a row, act on one contact, or select
 * several to share or export. LoadContactsTask loads contacts and contactReader once, and later
 * view creations reuse them. Selection lives in two fields that must stay in step:
 * selectedPositions, a sparse map from each selected list position to itself, and selectedCount,
 * its size. The modal multi-choice listener updates both on each check change and ends the action
 * mode when the count reaches zero. Temporary vCard files made for sharing are deleted when the
 * chooser returns, matched by request code 1 or 2.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseProgressFragment implements QueryListener {

    /**
     * Also used as the log tag by LoadContactsTask.
     */
    static final String TAG = ContactsFragment.class.getSimpleName();
    public ContactsReader contactReader;
    public ContactsAdapter contactAdapter;
    /**
     * A key is present only while that position is selected, and its value equals the key. The
     * same instance is handed to ContactsAdapter and is read by ExportContactsTask.
     */
    SparseIntArray selectedPositions = new SparseIntArray();
    List contacts;
    ListView listView;
    /**
     * Single vCard written by the SHARE row action. onActivityResult deletes it for request code
     * 2.
     */
    File sharedFile;
    /**
     * Multi-contact vCard written by the share_multi action. onActivityResult deletes it for
     * request code 1.
     */
    File exportFile = null;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode. The listeners below branch
     * on it to choose between expand behaviour and selection behaviour.
     */
    ActionMode actionMode;
    private View rootView;
    private TextView noDataView;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // With no action mode a tap toggles the row's expanded state. Tapping a different row
            // first collapses all rows, so at most one stays open. For example, with row 2 open,
            // tapping row 5 closes 2 and opens 5, while tapping 2 again just closes it.
            if (actionMode == null) {
                if (contactAdapter.selectedPosition != position) {
                    for (int i = 0; i < contactAdapter.expandedStates.size(); i++) {
                        contactAdapter.expandedStates.set(i, false);
                    }
                }

                boolean isChecked = (Boolean) contactAdapter.expandedStates.get(position);
                contactAdapter.expandedStates.set(position, !isChecked);
                contactAdapter.selectedPosition = position;
                contactAdapter.notifyDataSetChanged();
            } else {
                // During an action mode a tap flips the position's membership and adjusts the
                // count the same way onItemCheckedStateChanged does.
                if (selectedPositions.get(position, -1) != -1) {
                    selectedPositions.delete(position);
                    selectedCount--;
                } else {
                    selectedPositions.put(position, position);
                    selectedCount++;
                }

                // A count of zero ends the mode, and its destroy callback clears the selection.
                // Any other count becomes the mode's title.
                if (selectedCount <= 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle("" + selectedCount);
                }

                // The first menu item's icon shows a checked box only when every contact is
                // selected, for example 12 of 12, and an empty box otherwise.
                if (selectedCount > 0) {
                    if (selectedCount == contacts.size()) {
                        actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
                    } else {
                        actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
                    }
                }

                contactAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Bound to the looper of the thread that creates the fragment, so the share worker thread uses
     * it to reach that thread. Message 1 closes the progress dialog and ends the action mode
     * there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                hideProgress();
                actionMode.finish();
            }
            return false;
        }
    });

    /**
     * Row actions reported by the adapter; position indexes contacts.
     */
    private ActionListener actionListener = new ActionListener() {

        @Override
        public void onItemAction(int position, ItemAction action) {
            // Each case except SELECTION_MODE reads the contact at position from contacts.
            switch (action) {
                case SELECTION_MODE:
                    // With no mode running, checking the row starts one. Either way
                    // onItemCheckedStateChanged records the toggle, so the list's checks stay in
                    // step and the list ends the mode only when nothing is selected.
                    if (actionMode == null) {
                        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
                        listView.setMultiChoiceModeListener(multiChoiceListener);
                        listView.setItemChecked(position, true);
                    } else {
                        listView.setItemChecked(position, selectedPositions.get(position, -1) == -1);
                    }
                    break;
                case OPEN_CONTACT:
                    // OPEN_CONTACT only writes the contact's vCard, found through its lookupKey,
                    // to a file and reports where it was saved.
                    Contact contact = (Contact) contacts.get(position);

                    IntentUtils.saveContactToFile(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, contact.lookupKey), getActivity(), contact.name);
                    Toast.makeText(getActivity(), "Contact: " + contact.name + " saved at" + AppPaths.backupDir + "contacts/", Toast.LENGTH_SHORT).show();
                    break;
                case SHARE:
                    Contact selectedContact = (Contact) contacts.get(position);

                    // The written file is kept in sharedFile so onActivityResult can delete it
                    // when the chooser started with request code 2 returns.
                    Uri result = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, selectedContact.lookupKey);
                    sharedFile = IntentUtils.saveContactToFile(result, getActivity(), selectedContact.name);
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/x-vcard");
                    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
                    startActivityForResult(Intent.createChooser(send, "send contact"), 2);
                    break;
                case SEND_MESSAGE:
                    Contact sendMessContact = (Contact) contacts.get(position);
                    // With exactly one number the action runs at once. With none or several,
                    // showContactActions lists them, so an empty list gives an empty picker.
                    String[] phoneNos = contactReader.getPhoneNumbers(sendMessContact.id);

                    if (phoneNos.length == 1) {
                        IntentUtils.sendSms(getActivity(), phoneNos[0]);
                    } else {
                        showContactActions(phoneNos, sendMessContact.name, action);
                    }
                    break;
                case CALL:
                    Contact callContact = (Contact) contacts.get(position);
                    String[] nos = contactReader.getPhoneNumbers(callContact.id);
                    
                    if (nos.length == 1) {
                        IntentUtils.dialPhone(getActivity(), nos[0]);
                    } else {
                        showContactActions(nos, callContact.name, action);
                    }
                    break;
            }
        }
    };

    /**
     * Shows the numbers in a cancelable dialog titled with the contact's name. Picking one texts
     * it for SEND_MESSAGE and dials it for CALL or any other action.
     */
    void showContactActions(final String[] phoneNos, String contactName, final ItemAction action) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_list);
        ListView lv = (ListView) dialog.findViewById(R.id.contact_lv);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, phoneNos);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                switch (action) {
                    case CALL:
                        IntentUtils.dialPhone(ContactsFragment.this.getActivity(), phoneNos[position]);
                        break;
                    case SEND_MESSAGE:
                        IntentUtils.sendSms(getActivity(), phoneNos[position]);
                        break;
                    default:
                        IntentUtils.dialPhone(getActivity(), phoneNos[position]);
                }
            }
        });
        
        dialog.setCancelable(true);
        dialog.setTitle(contactName);
        dialog.show();
    }

    AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {

        // Called when the action mode is created
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Stores the mode here and on the activity, puts the adapter into selection mode and
            // disables the activity's controls. The title starts at "1" because a mode is always
            // started by checking a single row.
            actionMode = mode;
            contactAdapter.selectionMode = true;
            ((MainActivity) getActivity()).actionMode = mode;
            ((MainActivity) getActivity()).setControlsEnabled(false);
            mode.setTitle("1");
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.multi_select_contacts, menu);
            return true;
        }

        // Called each time the action mode is shown
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.share_multi:
                    // The vCard file is built on a worker thread behind a progress dialog. The
                    // chooser is started from that thread, then message 1 through handler hides
                    // the progress and ends the mode on the handler's thread.
                    showProgress("Contacts", "Please wait while preparing to share...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Intent send = new Intent(Intent.ACTION_SEND);
                            ArrayList<Uri> multiUris = new ArrayList<>();

                            // Values equal positions, so valueAt(i) indexes contacts directly.
                            // SparseIntArray keeps keys ascending, so contacts are added in list
                            // order.
                            for (int i = 0; i < selectedPositions.size(); i++) {
                                Contact current = (Contact) contacts.get(selectedPositions.valueAt(i));
                                Uri result = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, current.lookupKey);
                                multiUris.add(result);
                            }

                            exportFile = IntentUtils.writeContactsFile(getActivity(), multiUris, true);
                            
                            send.setType("text/x-vcard");
                            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportFile));
                            startActivityForResult(Intent.createChooser(send, "send contact"), 1);
                            // Besides this exit-time deletion, onActivityResult deletes the file
                            // when request code 1 returns.
                            exportFile.deleteOnExit();
                            handler.sendEmptyMessage(1);
                        }
                    }).start(); 
                    break;
                case R.id.export_all_multi:
                    // The export task reads selectedPositions itself and finishes the action mode
                    // when it is done.
                    new ExportContactsTask(ContactsFragment.this).execute(new SparseIntArray[]{selectedPositions});
                    break;
                case R.id.select_all:
                    // select_all works as a toggle. With 3 of 10 selected, the 7 unselected rows
                    // are checked, each raising the count, ending at 10 with the checked icon.
                    // With all 10 selected, both fields are cleared, the count becomes zero and
                    // the mode ends below.
                    boolean isAllSelected = selectedPositions.size() == contacts.size();
                    if (!isAllSelected) {
                        for (int i = 0; i < contacts.size(); i++) {
                            // Only unselected positions are added, by checking them in the list
                            // (onItemCheckedStateChanged counts them), so the list's checks match.
                            if (selectedPositions.get(i, -1) == -1) {
                                listView.setItemChecked(i, true);
                            }
                        }
                    } else {
                        // Resetting the count and map here makes the check below finish the mode,
                        // whose destroy callback resets the rest.
                        selectedCount = 0;
                        selectedPositions.clear();
                    }

                    if (selectedCount <= 0) {
                        actionMode.finish();
                    } else {
                        actionMode.setTitle("" + selectedCount);
                    }

                    if (selectedCount > 0) {
                        if (selectedCount == contacts.size()) {
                            actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
                        } else {
                            actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
                        }
                    }

                    contactAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Menu items not listed above are reported as not handled.
                    return false;
            }
            return true;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resets every piece of selection state so the next mode starts from zero. The adapter
            // leaves selection mode and the activity's controls are enabled again.
            actionMode = null;
            contactAdapter.selectionMode = false;
            selectedPositions.clear();
            selectedCount = 0;
            ((MainActivity) getActivity()).setControlsEnabled(true);
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Flips membership on each call rather than reading checked. For example, checking
            // rows 4 then 7 gives count 2 and title "2", and unchecking 4 then leaves count 1.
            if (selectedPositions.get(position, -1) != -1) {
                selectedPositions.delete(position);
                selectedCount--;
            } else {
                selectedPositions.put(position, position);
                selectedCount++;
            }

            if (selectedCount <= 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle("" + selectedCount);
            }
            
            if (selectedCount > 0) {
                if (selectedCount == contacts.size()) {
                    actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
                } else {
                    actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
                }
            }

            contactAdapter.notifyDataSetChanged();
        }
    };
    
    /**
     * Always equals the number of entries in selectedPositions, because every add or remove
     * adjusts both together.
     */
    int selectedCount = 0;
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
            boolean consumed = false;

            // A long press starts the modal mode only when none is running. Checking the row
            // creates the mode and reaches onItemCheckedStateChanged. During a mode it returns
            // false, so the press is not consumed.
            if (actionMode == null) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
                listView.setMultiChoiceModeListener(multiChoiceListener);
                listView.setItemChecked(position, true);
                consumed = true;
            }
            return consumed;
        }
    };

    /**
     * Requires listView and contactAdapter to be set. Both onCreateView and LoadContactsTask call
     * it only after creating the adapter.
     */
    void setupListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        contactAdapter.setActionListener(actionListener);
    }

    public ContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_music, container, false);
        noDataView = (TextView) rootView.findViewById(R.id.no_data);
        listView = (ListView) rootView.findViewById(R.id.lvMyMusic);

        // Reuses contacts already loaded, for example when the view is recreated, and keeps any
        // existing adapter. A null or empty list starts LoadContactsTask instead.
        if (contacts != null && !contacts.isEmpty()) {
            if (contacts != null && contacts.size() > 0) {
                if (contactAdapter == null) {
                    contactAdapter = new ContactsAdapter(getActivity(), selectedPositions, contacts);
                }

                setupListeners();
                listView.setAdapter(contactAdapter);
            } else {
                setListVisible(false);
            }
        } else {
            new LoadContactsTask(this).execute();
        }

        return rootView;
    }

    public final void setListVisible(boolean visible) {
        if (visible) {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Deletes the temporary vCard belonging to whichever chooser returned, whatever the result
        // code: 1 for the multi-contact share, 2 for a single SHARE.
        if (requestCode == 1) {
            if (exportFile != null) {
                exportFile.delete();
            }
        } else if (requestCode == 2 && sharedFile != null) {
            sharedFile.delete();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void filter(String filterTxt) {
        // Filter errors are logged and dropped, leaving the list's visibility as it was.
        try {
            if (contactAdapter != null) {
                int resultsCount = contactAdapter.filter(filterTxt);
                if (resultsCount == 0) {
                    setListVisible(false);
                } else {
                    setListVisible(true);
                }
            }
        } catch (Exception e) {
            IntentUtils.logIgnored(TAG, e.getMessage());
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onAppRemoved(String packageName) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        ((MainActivity) getActivity()).setActiveFragment(this);
        super.onResume();
    }
}
