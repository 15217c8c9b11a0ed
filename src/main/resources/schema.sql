CREATE TABLE IF NOT EXISTS login_info (
    id INTEGER PRIMARY KEY,
    dept_id INTEGER
);

CREATE TABLE IF NOT EXISTS shop_config (
    id INTEGER PRIMARY KEY,
    dept_id INTEGER,
    param_code TEXT,
    param_value TEXT
);

CREATE TABLE IF NOT EXISTS order_detail (
    id INTEGER PRIMARY KEY,
    order_id INTEGER,
    food_name TEXT,
    option_name TEXT,
    price TEXT,
    num INTEGER,
    create_date TEXT DEFAULT (datetime('now', 'localtime'))
);

CREATE TABLE IF NOT EXISTS print_log (
    id INTEGER PRIMARY KEY,
    data_id INTEGER,
    store_id INTEGER,
    printer_id INTEGER,
    print_content TEXT,
    status INTEGER,
    error_info TEXT,
    create_date TEXT DEFAULT (datetime('now', 'localtime'))
);

CREATE TABLE IF NOT EXISTS system_log (
    id INTEGER PRIMARY KEY,
    content TEXT,
    create_date TEXT DEFAULT (datetime('now', 'localtime'))
);
