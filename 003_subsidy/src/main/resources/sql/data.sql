-- Mainframe categories (three levels) that mainframes are declared under; load into the subsidy database after schema.sql.
INSERT IGNORE INTO tb_mainframe_category (id, category_a_code, category_a_name, category_b_code, category_b_name, category_c_code, category_c_name, basic_param) VALUES
('140101', '14', '动力机械', '1401', '拖拉机', '140101', '轮式拖拉机', '发动机标定功率(kW)'),
('140102', '14', '动力机械', '1401', '拖拉机', '140102', '手扶拖拉机', '发动机标定功率(kW)'),
('140103', '14', '动力机械', '1401', '拖拉机', '140103', '履带式拖拉机', '发动机标定功率(kW)'),
('040102', '04', '收获机械', '0401', '谷物收获机械', '040102', '自走轮式谷物联合收割机', '喂入量(kg/s)'),
('040103', '04', '收获机械', '0401', '谷物收获机械', '040103', '自走履带式谷物联合收割机', '喂入量(kg/s)');
