/*
 * Holds app-wide reference data in public static fields on one class, so any screen can read or
 * replace it without objects being passed around. A static initializer fills five of the lists
 * with fixed entries the first time the class is initialized. Two are phone-line listings, and
 * three are location listings: one single-entry list, a state-level list and a camp-level list.
 * The other lists and the single supportLinesModel field start empty or null, and nothing here
 * writes them, so they hold data only after some caller assigns or adds to them. There are no
 * accessors, so every reader and writer works on the same shared list objects directly.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import java.util.ArrayList;
import java.util.List;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.models.LocationModel;
import ng.gov.nysc.nyscmobileapp11.models.MobileUserCategoryModel;
import ng.gov.nysc.nyscmobileapp11.models.NigeriaStateModel;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.models.SupportLinesModel;

/**
 * Every field is static, so callers reach the data as GlobalData.field and never need an instance.
 * The JVM initializes the class lazily on first access to any static member, and does it once
 * under its own lock, so the seeded lists are complete before any reader sees them.
 */
public class GlobalData {
    /**
     * Built during class initialization before the lists below, because static initializers run in
     * source order. The class declares no constructor, so the implicit one runs and touches none
     * of the lists, which is why this ordering is harmless.
     */
    private static GlobalData ourInstance = new GlobalData();

    /**
     * Starts null because it has no initializer and the static block never assigns it. Code that
     * reads it before some caller sets it gets null, unlike the list fields, which are all
     * non-null from the start.
     */
    public static SupportLinesModel supportLinesModel;
    /**
     * Starts empty and is not seeded below. Like every list here it is a plain ArrayList, which is
     * unsynchronized, so adding from a background thread while the UI thread iterates needs
     * outside coordination or can raise ConcurrentModificationException.
     */
    public static List<NotificationModel> notificationModelList = new ArrayList<>();
    /**
     * Empty at start. Nothing here links it to stateLocations, so filling one leaves the other
     * unchanged.
     */
    public static List<NigeriaStateModel> nigerianStates = new ArrayList<>();
    /**
     * Empty at start and not seeded below; its element type differs from the location lists, so it
     * shares no entries with them.
     */
    public static List<MobileUserCategoryModel> mobileUserCategory = new ArrayList<>();
    /**
     * Seeded below with 37 entries whose ids run "2" to "38". The field is public and non-final,
     * so a caller may reassign the reference, and anyone still holding the old list keeps seeing
     * the old contents.
     */
    public static List<LocationModel> stateLocations = new ArrayList<>();
    /**
     * Seeded with 37 entries whose ids run "39" to "75", added in the same code order as
     * stateLocations.
     */
    public static List<LocationModel> campLocations = new ArrayList<>();
    /**
     * Seeded with exactly one entry, id "1", so get(0) is the only valid index until a caller adds
     * more.
     */
    public static List<LocationModel> ndhqLocation = new ArrayList<>();
    /**
     * Holds plain strings rather than model objects; it is empty at start and not seeded below.
     */
    public static List<String> guideFaqs=new ArrayList<>();
    /**
     * Seeded with 11 entries in the static block. It is separate from the single supportLinesModel
     * field above, which this list does not feed.
     */
    public static List<SupportLinesModel> supportLinesModelsListing = new ArrayList<>();

    /**
     * Seeded with 5 entries and uses the same SupportLinesModel type as supportLinesModelsListing,
     * so the two listings differ only in their contents.
     */
    public static List<SupportLinesModel> distressCallListing = new ArrayList<>();


    static {
        // Runs once, after the field initializers above; the lists must be declared before this
        // block, because Java rejects a static block that uses, by simple name, a static field
        // declared after it. Each SupportLinesModel takes, by position, an id string, a
        // phone-number string and a status string, and every entry here gets status "ACTIVE".
        supportLinesModelsListing.add(new SupportLinesModel("1","08000000001","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("2","08000000002","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("3","08000000003","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("4","08000000004","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("5","08000000005","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("6","08000000006","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("7","08000000007","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("8","08000000008","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("9","08000000009","ACTIVE"));
        supportLinesModelsListing.add(new SupportLinesModel("10","08000000010","ACTIVE"));
        // Ids here run "1" through "11" as strings, so sorting by id as text would place "10" and
        // "11" between "1" and "2". The list's insertion order already follows the numeric order.
        supportLinesModelsListing.add(new SupportLinesModel("11","08000000011","ACTIVE"));

        // Ids restart at "1" here, so an id is unique only within its own listing. A lookup by id
        // alone cannot tell a distress entry from a support-line entry with the same id.
        distressCallListing.add(new SupportLinesModel("1","08000000021","ACTIVE"));
        distressCallListing.add(new SupportLinesModel("2","08000000022","ACTIVE"));
        distressCallListing.add(new SupportLinesModel("3","08000000023","ACTIVE"));
        distressCallListing.add(new SupportLinesModel("4","08000000024","ACTIVE"));
        // Last distress entry, making five, so index 4 is the highest valid position.
        distressCallListing.add(new SupportLinesModel("5","08000000025","ACTIVE"));

        // LocationModel takes, by position, an id string, a two-letter code, a display name, an
        // address, a phone string, an email string and a drawable resource id, and every location
        // entry passes the same drawable. Location ids form one sequence across the three lists:
        // "1" here, "2" to "38" for states and "39" to "75" for camps. Unlike the phone listings,
        // an id therefore names one location across all of them.
        ndhqLocation.add(new LocationModel("1","HQ","National Directorate Headquarters",
                "Plot 416, Tigris Crescent, Off Aguiyi Ironsi Street, Maitama, Abuja","Nill",
                "info@youth-service.example",R.drawable.nysc_logo));
        // The second argument is a two-letter code. The camp list below reuses each code with the
        // same phone and email strings, so the code is what pairs a state entry with its camp
        // entry, while their ids differ.
        stateLocations.add(new LocationModel("2","AB","Abia State Secretariat",
                "St. Finbarr's Road P.M.B 7225, Umuahia","08000001001",
                "abia@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("3","AD","Adamawa State Secretariat",
                " Federal Government Secretariat P.M.B 2252, Jimeta-Yola","08000001002",
                "adamawa@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("4","AK","Akwa Ibom State Secretariat",
                " Federal secretariat P.M.B 1087, Uyo, Akwa Ibom State","08000001003 ",
                "akwaibom@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("5","AN","Anambra State Secretariat",
                "NYSC Secretariat 12 Okpora Street P.M.B 4042, Amawbia,Awka","08000001004",
                "anambra@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("6","BA","Bauchi State Secretariat",
                "NYSC Secretariat Turaki Abdu Road, Fadamar Mada. PMB 85, Bauch, Bauchi State","08000001005",
                "bauchi@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("7","BY","Bayelsa State Secretariat",
                "NYSC Secretariat Block 7, Flat 1-4 Phase II, Civil Service/ FRSC Road , Yenogoa","08000001006 ",
                "bayelsa@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("8","BN","Benue State Secretariat",
                "NYSC Secretariat: Railway Bye-pass, (Opp Police Inspectors Mess), High Level, Makurdi, Benue State.","08000001007",
                "benue@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("9","BO","Borno State Secretariat",
                "NYSC Secretariat Kashim Ibrahim Road P.M.B 1124, Maiduguri, Borno State","08000001008",
                "borno@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("10","CR","Cross River State Secretariat",
                "NYSC Secretariat KM 5, Muritala Muhamed Way Ikot Ansa PMB 1148, Calabar, Cross River State","08000001009",
                "crossriver@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("11","DT","Delta State Secretariat",
                "NYSC Secretariat Federal Secretariat P.M.B 5004, Asaba, Delta State","08000001010",
                "delta@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("12","EB","Ebonyi State Secretariat",
                "NYSC Secretariat :17 Nkwerre Street G.R.A, Abakaliki, Ebonyi State","08000001011",
                "ebonyi@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("13","ED","Edo State Secretariat",
                "NYSC Secretariat : 2 Red Cross Road off Ikpokpan Road, off Sapele Road, GRA Benin City, Edo State","08000001012",
                "edo@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("14","EK","Ekiti State Secretariat",
                "NYSC Secretariat: Kilometer 2, Iyin Road P.M.B 5302, Ado Ekiti, Ekiti State","08000001013",
                "ekiti@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("15","EN","Enugu State Secretariat",
                "NYSC Secretariat 2 Abakaliki Road G.R.A P.M.B 1293, Enugu State","08000001014",
                "enugu@youth-service.example",R.drawable.nysc_logo));
        // Entry "16" uses code "FC". Its camp counterpart, id "53", follows the +37 rule: 16 + 37
        // = 53.
        stateLocations.add(new LocationModel("16","FC","FCT State Secretariat",
                "NYSC Secretariat, Kubwa, Bwari Area Council, FCT","08000001015",
                "fct@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("17","GM","Gombe State Secretariat",
                "NYSC Secretariat, along F.M.C/ Ashaka Road, P.M.B. 036, Gombe,Gombe State","08000001016",
                "gombe@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("18","IM","Imo State Secretariat",
                "NYSC Secretariat:Mbano Street Aladinma Housing Estate, Owerri, Imo State","08000001017",
                "imo@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("19","JG","Jigawa State Secretariat",
                "NYSC Secretariat Kigawa Road, P.M.B 7049, Dutse, Jigawa State","08000001018",
                "jigawa@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("20","KD","Kaduna State Secretariat",
                "NYSC Secretariat: Unguwa Rimi P.M.B 2201, Kaduna, Kaduna State","08000001019",
                "kaduna@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("21","KN","Kano State Secretariat",
                "NYSC Secretariat Gwarzo Road P.M.B 3137, Kano State","08000001020",
                "kano@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("22","KT","Kastina State Secretariat",
                "NYSC Secretariat Federal Secretariat Complex Katsina. P.M.B 2034, Katsina State","08000001021",
                "katsina@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("23","KB","Kebbi State Secretariat",
                "NYSC Secretariat 4 Patrick Aziza Road P.M.B 1043, Birnin Kebbi, Kebbi State","08000001022",
                "kebbi@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("24","KG","Kogi State Secretariat",
                "NYSC State Secretariat Lokoja- Okene Road Lokongoma Phase 1, P.M.B. 1046, Kogi State.","08000001023",
                "kogi@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("25","KW","Kwara State Secretariat",
                "NYSC Secretariat: Ahmadu Bello Way P.M.B 1512, Ilorin, Kwara State","08000001024",
                "kwara@youth-service.example",R.drawable.nysc_logo));
        // Entry "26", code "LA", sits at index 24 in stateLocations (id minus 2). The same index
        // 24 in campLocations holds id "63" (63 - 39 = 24).
        stateLocations.add(new LocationModel("26","LA","Lagos State Secretariat",
                "NYSC Secretariat: Old Census Office Babs Animashun Street , Surulere Lagos State","08000001025",
                "lagos@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("27","NS","Nasarawa State Secretariat",
                "NYSC Secretariat: 26 Makurdi Road P.M.B 31, Lafia, Nasarawa State","08000001026",
                "nasarawa@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("28","NG","Niger State Secretariat",
                "NYSC Secretariat Bosso Road P.M.B 83, Minna, Niger State","08000001027",
                "niger@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("29","OG","Ogun State Secretariat",
                "NYSC Secretariat Federal Government Secretariat P.M.B 2093, Abeokuta, Ogun State","08000001028",
                "ogun@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("30","OD","Ondo State Secretariat",
                "NYSC Secretariat Fed. Govt. Secretariat Complex P.M.B 718, Akure, Ondo State.","08000001029",
                "ondo@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("31","OS","Osun State Secretariat",
                "NNYSC Secretariat New Ikirun road P.M.B 4370, Oshogbo, Osun State","08000001030",
                "osun@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("32","OY","Oyo State Secretariat",
                "NYSC Secretariat :Former 2, Mech. Drive P.M.B 5500, Ibadan, Oyo State","08000001031",
                "oyo@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("33","PL","Plateau State Secretariat",
                "NYSC Secretariat: Old Miango Road, Kufan Opp.Chindi Hotel, P.M.B 2258, Jos, Plateau State","08000001032",
                "plateau@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("34","RV","Rivers State Secretariat",
                "NYSC Secretariat :40 Ikwerre Road P.M.B 5210, Port Harcourt, Rivers State","08000001033",
                "rivers@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("35","SO","Sokoto State Secretariat",
                "NYSC Secretariat Birnin Kebbi Road , Sokoto State","08000001034 ",
                "sokoto@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("36","TR","Taraba State Secretariat",
                "NYSC Secretariat 118 Hammaruwa way, PMB 1058 Jalingo, Taraba State.","08000001035",
                "taraba@youth-service.example",R.drawable.nysc_logo));
        stateLocations.add(new LocationModel("37","YB","Yobe State Secretariat",
                "NYSC Secretariat State secretariat Phase 1 , P.M.B 1026, Damaturu, Yobe State","08000001036",
                "yobe@youth-service.example",R.drawable.nysc_logo));
        // Last state entry, id "38", bringing stateLocations to 37 entries (38 - 2 + 1), so index
        // 36 is the last valid position.
        stateLocations.add(new LocationModel("38","ZM","Zamfara State Secretariat",
                "NYSC Secretariat Sokoto Road , Gada Biyu P.M.B 1026, Gusau, Zamfara State.","08000001037",
                "zamfara@youth-service.example",R.drawable.nysc_logo));

        // Camps are added in the same code order as the states, so index i in campLocations pairs
        // with index i in stateLocations, and each camp id equals its state id plus 37. For
        // example, AB is "2" and "39", and ZM is "38" and "75". Reordering either list breaks this
        // positional pairing, though the shared code still links the two entries.
        campLocations.add(new LocationModel("39","AB","Abia Orientation Camp",
                "NYSC Permanent Orientation Camp, Umunna, Bende Local Government Area, Abia State.","08000001001",
                "abia@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("40","AD","Adamawa Orientation Camp",
                "NYSC Permanent Orientation Camp, Lapondo Road, Damare, Girei LGA, Adamawa State.","08000001002",
                "adamawa@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("41","AK","Akwa Ibom Orientation Camp",
                "NYSC Permanent Orientation Camp, Ikot Itie Udung, Nsit Atai Local Government Area, Akwa Ibom State.","08000001003 ",
                "akwaibom@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("42","AN","Anambra Orientation Camp",
                "NYSC Permanent Orientation Camp, Progressive Senior Secondary School, Umunya, Oyi Local Government Area, Anambra State.","08000001004",
                "anambra@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("43","BA","Bauchi Orientation Camp",
                "NYSC Permanent Orientation camp, KM 60 Wailo, Ganjuwa Local Government Council, Bauchi State","08000001005",
                "bauchi@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("44","BY","Bayelsa Orientation Camp",
                "Kaiama Grammar School , Kaiama, Kolokuma/Opokuma L.G.A Kaiama Grammar School, Kaiama, Kolokoma-Opokuma Local Government Area, Bayelsa State.","08000001006 ",
                "bayelsa@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("45","BN","Benue Orientation Camp",
                "NYSC Permanent Orientation Camp, Wannune, Tarka Local Government Area, Kilometer 35 Makurdi Gboko Road, Benue State.","08000001007",
                "benue@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("46","BO","Borno Orientation Camp",
                "College of Peace and Disaster Management, Nigeria Security and Civil Defence Corps (NSCDC), Babbar-Ruga Batsari Road Katsina, Katsina State.","08000001008",
                "borno@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("47","CR","Cross River Orientation Camp",
                "NYSC Permanent Orientation Camp, Obubra, Obubra Local Government Area, Cross River State.","08000001009",
                "crossriver@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("48","DT","Delta Orientation Camp",
                "NYSC Permanent Orientation Camp Former Martins TTC, Issele-Uku, Aniocha North L.G.A. Delta State.","08000001010",
                "delta@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("49","EB","Ebonyi Orientation Camp",
                "NYSC Permanent Orientation Camp, Macgregor College, Afikpo Local Government Area, Ebonyi State.","08000001011",
                "ebonyi@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("50","ED","Edo Orientation Camp",
                "Okada Grammar School, Okada, Ovia North-East Local Government Area, Edo State.","08000001012",
                "edo@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("51","EK","Ekiti Orientation Camp",
                "NYSC Permanent Orientation Camp, Ise-Orun/Emure Local Government Area, Ekiti State.","08000001013",
                "ekiti@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("52","EN","Enugu Orientation Camp",
                "NYSC Permanent Orientation Camp, Awgu Local Government Area, Enugu State.","08000001014",
                "enugu@youth-service.example",R.drawable.nysc_logo));
        // Camp "53" repeats the phone and email strings of state entry "16" exactly, as every camp
        // does for its state. A lookup by phone or email therefore returns two matches per code,
        // one in each list.
        campLocations.add(new LocationModel("53","FC","FCT Orientation Camp",
                "NYSC Permanent Orientation Camp, Kubwa, Bwari Area Council, FCT.","08000001015",
                "fct@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("54","GM","Gombe Orientation Camp",
                "NYSC Temporary Orientation Camp, Science Technical College, Amada, KM 21, Gombe-Bauchi Highway, Near International Airport, Gombe State.","08000001016",
                "gombe@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("55","IM","Imo Orientation Camp",
                "NYSC Temporary Orientation Camp Former Girl's Model Secondary School Eziama Obaire Nkwerre Local Govt Area, Imo State.","08000001017",
                "imo@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("56","JG","Jigawa Orientation Camp",
                "NYSC Permanent Camp, opposite Army Barrack, Fanisua Dutse Local Government Area, Jigawa State.","08000001018",
                "jigawa@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("57","KD","Kaduna Orientation Camp",
                "NYSC Permanent Orientation Camp, Kaduna – Abuja Road, Kaduna State.","08000001019",
                "kaduna@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("58","KN","Kano Orientation Camp",
                "NYSC Permanent Orientation Camp, Kusala Dam, Karaye, Karaye Local Government, Kano State.","08000001020",
                "kano@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("59","KT","Kastina Orientation Camp",
                "Youth Multi-purpose Centre/ NYSC Permanent Orientation Camp, Mani Road, Katsina State.","08000001021",
                "katsina@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("60","KB","Kebbi Orientation Camp",
                "NYSC Permanent Orientation Camp, Dakingari Local Government Area, Kebbi State.","08000001022",
                "kebbi@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("61","KG","Kogi Orientation Camp",
                "NYSC Permanent Orientation Camp, Asaya, Kabba Local Government Area, Kogi State.","08000001023",
                "kogi@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("62","KW","Kwara Orientation Camp",
                "NYSC Permanent Orientation Camp, Yikpata, Edu Local Government Area, Kwara State.","08000001024",
                "kwara@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("63","LA","Lagos Orientation Camp",
                "NYSC Permanent Orientation Camp, Iyana Ipaja, Agege, Lagos State.","08000001025",
                "lagos@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("64","NS","Nasarawa Orientation Camp",
                "Magaji Dan-Yamusa Permanent Orientation Camp, Keffi, Nasarawa State.","08000001026",
                "nasarawa@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("65","NG","Niger Orientation Camp",
                "NYSC Permanent Orientation Camp, (Former Abubakar, Dada Senior Secondary School), Paiko, Niger State.","08000001027",
                "niger@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("66","OG","Ogun Orientation Camp",
                "NYSC Permanent Orientation Camp, Ikenne Road, Sagamu Local Government Area, Sagamu, Ogun State.","08000001028",
                "ogun@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("67","OD","Ondo Orientation Camp",
                "NYSC Permanent Orientation Camp, Ikare-Akoko Local Government Area, Ondo State.","08000001029",
                "ondo@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("68","OS","Osun Orientation Camp",
                "NYSC Permanent Orientation Camp, Aisu College Hospital Road, Ede North Local Government Area, Ede, Osun State.","08000001030",
                "osun@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("69","OY","Oyo Orientation Camp",
                "Government Technical College, Iseyin Local Government Area, Iseyin, Oyo State.","08000001031",
                "oyo@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("70","PL","Plateau Orientation Camp",
                "NYSC Permanent Orientation Camp, Mangu, Mangu Local Government Area, Plateau State.","08000001032",
                "plateau@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("71","RV","Rivers Orientation Camp",
                "NYSC Permanent Orientation Camp, Nonwa-Gbam Tai Local Government Area, Rivers State.","08000001033",
                "rivers@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("72","SO","Sokoto Orientation Camp",
                "NYSC Permanent Orientation Camp, Wamakko,Wamakko Local Govt Area, Sokoto State.","08000001034 ",
                "sokoto@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("73","TR","Taraba Orientation Camp",
                "NYSC Permanent Orientation Camp, Sibre Airport Road, Jalingo, Taraba State.","08000001035",
                "taraba@youth-service.example",R.drawable.nysc_logo));
        campLocations.add(new LocationModel("74","YB","Yobe Orientation Camp",
                "College of Administration and Business Studies, Potiskum, Yobe State.","08000001036",
                "yobe@youth-service.example",R.drawable.nysc_logo));
        // Final entry. When this block ends, the class holds 11 support lines, 5 distress lines
        // and 75 location entries (1 + 37 + 37), and only later writes by callers change those
        // counts.
        campLocations.add(new LocationModel("75","ZM","Zamfara Orientation Camp",
                "NYSC Permanent Orientation Camp, Beside FRSC Office, Tsafe Local Government Area, Zamfara State.","08000001037",
                "zamfara@youth-service.example",R.drawable.nysc_logo));
    }
}
